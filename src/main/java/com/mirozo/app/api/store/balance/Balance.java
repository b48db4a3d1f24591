/*
 * Store balance for one month of one year, with a flag for whether it was paid.
 */
package com.mirozo.app.api.store.balance;

public class Balance {
    /**
     * Kept as a double, so the amount is binary floating point and may not hold exact decimal
     * fractions such as cents.
     */
    private double balance;
    private int month;
    private long store_id;
    /**
     * Defaults to false when the value is never set.
     */
    private boolean was_paid;
    private int year;

    public double getBalance() {
        return balance;
    }

    public int getMonth() {
        return month;
    }

    public long getStore_id() {
        return store_id;
    }

    public int getYear() {
        return year;
    }

    /**
     * Boolean getter with the is prefix followed by the field name as it stands.
     */
    public boolean isWas_paid() {
        return was_paid;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setStore_id(long store_id) {
        this.store_id = store_id;
    }

    public void setWas_paid(boolean was_paid) {
        this.was_paid = was_paid;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return "Balance{" +
                "balance=" + balance +
                ", month=" + month +
                ", store_id=" + store_id +
                ", was_paid=" + was_paid +
                ", year=" + year +
                '}';
    }
}
