/*
 * Serializable line item of an order: which product and optional combination was ordered, from
 * which store, how many, at what price, and its status as both an object and a raw integer code.
 * Related entities appear twice, as embedded objects and as ids, and the plain accessors never
 * reconcile them. toString prints all fields, nested ones through their own toString.
 */
package com.mirozo.app.api.orders.orderdetail;

import com.mirozo.app.api.combination.product.ProductCombination;
import com.mirozo.app.api.orders.Status;
import com.mirozo.app.generated_dao.StoreInfo;

import java.io.Serializable;

public class OrderProduct implements Serializable {
    /**
     * Fixed serialization id, so stored or passed instances stay readable across compatible class
     * changes.
     */
    private static final long serialVersionUID = 7789288140413981454L;
    private long id;
    /**
     * Held as a double, so arithmetic on it can carry binary rounding error; nothing here says
     * whether it is per unit or for the whole quantity.
     */
    private double price;
    /**
     * The fully qualified name selects the generated DAO Product rather than the notifications
     * Product used by the feed item.
     */
    private com.mirozo.app.generated_dao.Product product;
    private ProductCombination product_combination;
    /**
     * When an item has no combination, this stays at 0 while product_combination stays null, so
     * check the object for null rather than relying on the id.
     */
    private long product_combination_id;
    private long product_id;
    private long quantity;
    /**
     * The status object and status_code are set independently, and nothing keeps them in step.
     */
    private Status status;
    private int status_code;
    private StoreInfo store;
    private long store_id;

    public long getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public com.mirozo.app.generated_dao.Product getProduct() {
        return product;
    }

    public ProductCombination getProduct_combination() {
        return product_combination;
    }

    public long getProduct_combination_id() {
        return product_combination_id;
    }

    public long getProduct_id() {
        return product_id;
    }

    public long getQuantity() {
        return quantity;
    }

    public Status getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public StoreInfo getStore() {
        return store;
    }

    public long getStore_id() {
        return store_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProduct(com.mirozo.app.generated_dao.Product product) {
        this.product = product;
    }

    public void setProduct_combination(ProductCombination product_combination) {
        this.product_combination = product_combination;
    }

    public void setProduct_combination_id(long product_combination_id) {
        this.product_combination_id = product_combination_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setStore(StoreInfo store) {
        this.store = store;
    }

    public void setStore_id(long store_id) {
        this.store_id = store_id;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declarations, and any unset nested object
        // prints as null.
        return "OrderProduct{" +
                "id=" + id +
                ", product_id=" + product_id +
                ", product=" + product +
                ", quantity=" + quantity +
                ", price=" + price +
                ", status=" + status +
                ", store_id=" + store_id +
                ", status_code=" + status_code +
                ", store=" + store +
                ", product_combination=" + product_combination +
                ", product_combination_id=" + product_combination_id +
                '}';
    }
}
