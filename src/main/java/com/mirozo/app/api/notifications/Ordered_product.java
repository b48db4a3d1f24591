/*
 * Serializable record of one ordered product inside a notification: the order, customer, product
 * and store, each kept both as an id and as an object, plus quantity, unit price and status. Ids
 * and objects are stored independently, so changing one never changes the other. Values come in
 * through setters and leave through getters with no checks or derived fields.
 */
package com.mirozo.app.api.notifications;

import com.mirozo.app.api.orders.Status;
import com.mirozo.app.generated_dao.CustomerInfo;
import com.mirozo.app.generated_dao.Order;
import com.mirozo.app.generated_dao.StoreInfo;

import java.io.Serializable;

public class Ordered_product implements Serializable {
    /**
     * Fixed serialization id; keep it while the field layout stays compatible.
     */
    private static final long serialVersionUID = 3186452091530268431L;

    /**
     * Own id is a long while order_id, customer_id and product_id are int.
     */
    private long id;
    private Order order;
    private int order_id;
    private CustomerInfo customer;
    private int customer_id;
    private int product_id;
    private Product product;
    private long quantity;
    /**
     * Price as a double, stored as given; nothing here multiplies it by quantity.
     */
    private double price;
    /**
     * Status type from the orders package.
     */
    private Status status;
    private long store_id;
    private StoreInfo store;

    public CustomerInfo getCustomer() {
        return customer;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public long getId() {
        return id;
    }

    public Order getOrder() {
        return order;
    }

    public int getOrder_id() {
        return order_id;
    }

    public double getPrice() {
        return price;
    }

    public Product getProduct() {
        return product;
    }

    public int getProduct_id() {
        return product_id;
    }

    public long getQuantity() {
        return quantity;
    }

    public Status getStatus() {
        return status;
    }

    public StoreInfo getStore() {
        return store;
    }

    public long getStore_id() {
        return store_id;
    }

    public void setCustomer(CustomerInfo customer) {
        this.customer = customer;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setStore(StoreInfo store) {
        this.store = store;
    }

    public void setStore_id(long store_id) {
        this.store_id = store_id;
    }

    @Override
    public String toString() {
        // Debug string that nests the order, customer, product and store objects through their own
        // toString.
        return "Ordered_product{" +
                "id=" + id +
                ", order=" + order +
                ", order_id=" + order_id +
                ", customer=" + customer +
                ", customer_id=" + customer_id +
                ", product_id=" + product_id +
                ", product=" + product +
                ", quantity=" + quantity +
                ", price=" + price +
                ", status=" + status +
                ", store_id=" + store_id +
                ", store=" + store +
                '}';
    }
}
