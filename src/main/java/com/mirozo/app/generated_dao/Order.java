/*
 * Serializable order record: ids of the order, customer and delivery city, payment method and
 * status codes, delivery fee and address, total and sale price, a creation time, and the resolved
 * delivery Citytown, Status and list of OrderProduct. Some fields are declared between methods,
 * which changes nothing since all are instance fields; each has a plain getter and setter, and
 * toString prints them all.
 */
package com.mirozo.app.generated_dao;

import com.mirozo.app.api.orders.Status;
import com.mirozo.app.api.orders.orderdetail.OrderProduct;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
    /**
     * Serializing an Order also serializes status, products and delivery_city_town, so each of
     * those must be null or of a Serializable type, or writeObject throws
     * NotSerializableException.
     */
    private static final long serialVersionUID = 4536798332849189141L;
    private long id;
    private long customer_id;
    private int payment_method;
    /**
     * Fees and prices are doubles, so sums of them can drift, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double delivery_fees;
    /**
     * status_code and status are set separately; setting one does not update the other.
     */
    private int status_code;
    private long delivery_city_town_id;
    private String delivery_address;
    private double total_price;
    private double price_after_sale;
    private long created_at;

    public long getCreated_at() {
        return created_at;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public Citytown getDelivery_city_town() {
        return delivery_city_town;
    }

    public long getDelivery_city_town_id() {
        return delivery_city_town_id;
    }

    public double getDelivery_fees() {
        return delivery_fees;
    }

    public long getId() {
        return id;
    }

    public int getPayment_method() {
        return payment_method;
    }

    private Citytown delivery_city_town;

    public double getPrice_after_sale() {
        return price_after_sale;
    }

    /**
     * Returns the stored list itself, null until setProducts is called.
     */
    public List<OrderProduct> getProducts() {
        return products;
    }

    public Status getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public void setDelivery_city_town(Citytown delivery_city_town) {
        this.delivery_city_town = delivery_city_town;
    }

    public void setDelivery_city_town_id(long delivery_city_town_id) {
        this.delivery_city_town_id = delivery_city_town_id;
    }

    public void setDelivery_fees(double delivery_fees) {
        this.delivery_fees = delivery_fees;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPayment_method(int payment_method) {
        this.payment_method = payment_method;
    }

    public void setPrice_after_sale(double price_after_sale) {
        this.price_after_sale = price_after_sale;
    }

    public void setProducts(List<OrderProduct> products) {
        this.products = products;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    private Status status;
    private List<OrderProduct> products;

    @Override
    public String toString() {
        // delivery_fees is printed in quotes unlike the other numbers, e.g. delivery_fees='2.5'.
        return "Order{" +
                "id=" + id +
                ", customer_id=" + customer_id +
                ", payment_method=" + payment_method +
                ", status_code=" + status_code +
                ", delivery_city_town_id=" + delivery_city_town_id +
                ", delivery_address='" + delivery_address + '\'' +
                ", delivery_fees='" + delivery_fees + '\'' +
                ", total_price=" + total_price +
                ", price_after_sale=" + price_after_sale +
                ", created_at=" + created_at +
                ", delivery_city_town=" + delivery_city_town +
                ", products=" + products +
                ", status=" + status +
                '}';
    }
}
