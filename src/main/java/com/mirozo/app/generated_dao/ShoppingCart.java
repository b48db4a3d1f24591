/*
 * Holds one shopping-cart line as a mutable serializable bean. The line is a product, optionally
 * in a chosen combination, with a quantity and a price, owned through customer_id or guest_id.
 * Each field has a plain getter and setter with no checks. Ids and their matching objects are
 * filled separately, and toString nests the text of those objects.
 */
package com.mirozo.app.generated_dao;

import com.mirozo.app.api.combination.product.ProductCombination;

import java.io.Serializable;

public class ShoppingCart implements Serializable {

    private long id;

    private long customer_id;
    /**
     * product_id, product_combination_id and store_id are set apart from product,
     * product_combination and store. Nothing here keeps an id equal to its object's id, and each
     * object stays null when only its id is filled.
     */
    private long product_id;
    private long store_id;
    /**
     * The price is stored apart from the product's own prices and is not multiplied by quantity
     * here, so any line total is left to the caller.
     */
    private double price;
    private long date_of_adding;
    private int quantity;
    private long product_combination_id;
    private ProductCombination product_combination;
    private Product product;
    private StoreInfo store;
    /**
     * guest_id sits beside customer_id with no rule here choosing between them. When unset,
     * guest_id is null and customer_id is 0.
     */
    private String guest_id;

    private static final long serialVersionUID = -3229937218295438848L;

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

    public double getPrice() {
        return price;
    }

    public Product getProduct() {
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

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProduct(Product product) {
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
        // Only guest_id is quoted. Because the product's own text already includes its store, the
        // store can appear twice in the output.
        return "ShoppingCart{" +
                "id=" + id +
                ", customer_id=" + customer_id +
                ", product_id=" + product_id +
                ", store_id=" + store_id +
                ", price=" + price +
                ", date_of_adding=" + date_of_adding +
                ", quantity=" + quantity +
                ", product_combination_id=" + product_combination_id +
                ", product_combination=" + product_combination +
                ", product=" + product +
                ", store=" + store +
                ", guest_id='" + guest_id + '\'' +
                '}';
    }
}
