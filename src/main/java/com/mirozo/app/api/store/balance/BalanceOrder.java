/*
 * One order in a store's balance listing: its id, paid_in value, total price, and the products
 * status held both as a Status object and as an int code.
 */
package com.mirozo.app.api.store.balance;

import com.mirozo.app.api.orders.Status;

public class BalanceOrder {

    private long id;
    private long paid_in;
    /**
     * The Status object and products_status_code are set separately, and nothing here keeps them
     * in agreement.
     */
    private Status products_status;
    private int products_status_code;
    /**
     * A double, so the total is binary floating point and may not hold exact decimal fractions.
     */
    private double total_price;

    public long getId() {
        return id;
    }

    public long getPaid_in() {
        return paid_in;
    }

    public Status getProducts_status() {
        return products_status;
    }

    public int getProducts_status_code() {
        return products_status_code;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPaid_in(long paid_in) {
        this.paid_in = paid_in;
    }

    public void setProducts_status(Status products_status) {
        this.products_status = products_status;
    }

    public void setProducts_status_code(int products_status_code) {
        this.products_status_code = products_status_code;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    @Override
    public String toString() {
        return "BalanceOrder{" +
                "id=" + id +
                ", paid_in=" + paid_in +
                ", products_status=" + products_status +
                ", products_status_code=" + products_status_code +
                ", total_price=" + total_price +
                '}';
    }
}
