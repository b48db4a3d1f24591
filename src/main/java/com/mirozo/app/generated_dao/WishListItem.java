/*
 * Holds one wish-list entry as a mutable serializable bean. The entry is a product with its price
 * and quantity, tied to a store, and owned through customer_id or guest_id. Each field has a plain
 * getter and setter that store or return it without checks. Ids and their matching Product and
 * StoreInfo objects are filled separately, and toString nests the text of both.
 */
package com.mirozo.app.generated_dao;

import java.io.Serializable;

public class WishListItem implements Serializable {
    public WishListItem() {
    }

    private long customer_id;
    private long date_of_adding;
    private long id;
    /**
     * price is a float, so setPrice takes a float. A caller holding a double, such as a product's
     * price, must cast it, which keeps only about seven significant digits.
     */
    private float price;
    private Product product;
    /**
     * product_id and store_id are set apart from product and store. Nothing here keeps them equal,
     * and the objects stay null when only the ids are filled.
     */
    private long product_id;
    /**
     * guest_id and customer_id are both kept, with no rule here choosing between them. An unset
     * guest_id is null and an unset customer_id is 0.
     */
    private String guest_id;
    private int quantity;
    private StoreInfo store;
    private long store_id;

    private static final long serialVersionUID = 2131996465476255295L;

    public long getCustomer_id() {
        return customer_id;
    }

    public long getDate_of_adding() {
        return date_of_adding;
    }


    public String getGuest_id() {
        return guest_id;
    }

    public long getId() {
        return id;
    }

    public float getPrice() {
        return price;
    }

    public Product getProduct() {
        return product;
    }

    public long getProduct_id() {
        return product_id;
    }

    public int getQuantity() {
        return quantity;
    }

    public StoreInfo getStore() {
        return store;
    }

    public long getStore_id() {
        return store_id;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public void setDate_of_adding(long date_of_adding) {
        this.date_of_adding = date_of_adding;
    }

    public void setGuest_id(String guest_id) {
        this.guest_id = guest_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setStore(StoreInfo store) {
        this.store = store;
    }

    public void setStore_id(long store_id) {
        this.store_id = store_id;
    }

    @Override
    public String toString() {
        // date_of_adding is printed in quotes while guest_id is not. For example, a date_of_adding
        // of 5 with no guest prints date_of_adding='5' and guest_id=null.
        return "WishListItem{" +
                "customer_id=" + customer_id +
                ", date_of_adding='" + date_of_adding + '\'' +
                ", id=" + id +
                ", price=" + price +
                ", product=" + product +
                ", product_id=" + product_id +
                ", guest_id=" + guest_id +
                ", quantity=" + quantity +
                ", store=" + store +
                ", store_id=" + store_id +
                '}';
    }
}
