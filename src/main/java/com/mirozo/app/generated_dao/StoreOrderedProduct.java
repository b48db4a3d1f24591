/*
 * Holds one order as a store sees it, as a mutable serializable bean. It carries the customer, the
 * delivery address and town, the ordered products, their status, and the money totals. Each field
 * has a plain getter and setter with no checks. Ids such as customer_id and delivery_city_town_id
 * sit beside the CustomerInfo and Citytown objects, and each is filled on its own. toString
 * renders all fields and nests the text of the linked objects and the product list.
 */
package com.mirozo.app.generated_dao;

import com.mirozo.app.api.orders.ProductStatus;
import com.mirozo.app.api.orders.orderdetail.OrderProduct;

import java.io.Serializable;
import java.util.List;

public class StoreOrderedProduct implements Serializable {

    private long created_at;
    /**
     * customer_id and customer are set separately, and nothing here checks that they refer to the
     * same customer. customer is null until setCustomer runs.
     */
    private long customer_id;
    private long id;
    private String delivery_address;
    private long delivery_city_town_id;
    /**
     * payment_method is a bare int. No range or allowed values are checked here, so any number is
     * stored as given.
     */
    private int payment_method;
    private CustomerInfo customer;
    private Citytown delivery_city_town;
    /**
     * The products list is kept by reference and is null until set. The getter returns that same
     * list, so changes made through it alter this order.
     */
    private List<OrderProduct> products;
    /**
     * products_status and products_status_code are stored separately, and setting one never
     * updates the other. Callers that change the status must keep both in step themselves.
     */
    private ProductStatus products_status;
    private int products_status_code;
    /**
     * total_price and delivery_fees are independent doubles, and nothing here adds them together.
     * Whether the total already includes the fees is decided by whoever sets these values.
     */
    private double total_price;
    private double delivery_fees;
    /**
     * paid_in is a long set only through setPaid_in, with no check against created_at or the
     * payment method.
     */
    private long paid_in;

    private static final long serialVersionUID = 5319427458186855936L;

    public long getCreated_at() {
        return created_at;
    }

    public CustomerInfo getCustomer() {
        return customer;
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

    public long getPaid_in() {
        return paid_in;
    }

    public int getPayment_method() {
        return payment_method;
    }

    public List<OrderProduct> getProducts() {
        return products;
    }

    public ProductStatus getProducts_status() {
        return products_status;
    }

    public int getProducts_status_code() {
        return products_status_code;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setCustomer(CustomerInfo customer) {
        this.customer = customer;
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

    public void setPaid_in(long paid_in) {
        this.paid_in = paid_in;
    }

    public void setPayment_method(int payment_method) {
        this.payment_method = payment_method;
    }

    public void setProducts(List<OrderProduct> products) {
        this.products = products;
    }

    public void setProducts_status(ProductStatus products_status) {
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
        // Every field appears in the output. Only delivery_address is quoted, and null objects
        // print as null.
        return "StoreOrderedProduct{" +
                "created_at=" + created_at +
                ", customer_id=" + customer_id +
                ", id=" + id +
                ", delivery_address='" + delivery_address + '\'' +
                ", delivery_city_town_id=" + delivery_city_town_id +
                ", payment_method=" + payment_method +
                ", customer=" + customer +
                ", delivery_city_town=" + delivery_city_town +
                ", products=" + products +
                ", products_status=" + products_status +
                ", products_status_code=" + products_status_code +
                ", total_price=" + total_price +
                ", delivery_fees=" + delivery_fees +
                ", paid_in=" + paid_in +
                '}';
    }
}
