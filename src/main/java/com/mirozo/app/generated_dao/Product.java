/*
 * Holds one product's data as a mutable serializable bean. Each field has a getter and a setter
 * that return or store it as given, with no checks and no copies. Besides the boolean setters, two
 * int-taking methods turn a stored 1 or other number into the has_free_delivery and is_enabled
 * flags. The product keeps a StoreInfo object and a store_id side by side, and holds its pictures
 * and combinations as lists shared with callers. toString renders most fields as text and nests
 * the store's and the pictures' own text.
 */
package com.mirozo.app.generated_dao;

import com.mirozo.app.api.combination.product.ProductCombination;
import com.mirozo.app.api.products.Picture;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {
    private long id;
    private String name;
    private String description;
    /**
     * base_price, final_price, max_price, min_price and sale are independent doubles. Nothing here
     * derives one from another, so a caller that changes base_price must also set final_price and
     * the range itself.
     */
    private double base_price;
    private long category_id;
    private double final_price;

    public void setHas_free_delivery(boolean has_free_delivery) {
        this.has_free_delivery = has_free_delivery;
    }

    /**
     * Starts false and is set either by setHas_free_delivery or by setHas_free_deliveryDB.
     */
    private boolean has_free_delivery;

    public void setIs_enabled(boolean is_enabled) {
        this.is_enabled = is_enabled;
    }

    private boolean is_enabled;
    private double max_price;
    private double min_price;
    private double sale;
    private long orders_count;
    /**
     * The pictures and combinations lists start as null until a setter runs, so readers must allow
     * for null as well as for an empty list.
     */
    private List<Picture> pictures;
    private int product_type;
    private int quantity;
    /**
     * store and store_id are set separately, and nothing here keeps store_id equal to the store's
     * id. When only the id is filled, store stays null.
     */
    private StoreInfo store;
    private long store_id;
    private long wishlist_count;
    private List<ProductCombination> combinations;
    private double width;
    private double height;

    /**
     * Java serialization checks this fixed value when reading stored Product data. Changing it
     * makes earlier serialized instances fail with InvalidClassException.
     */
    private final static long serialVersionUID = -8107303022407379809L;

    public double getBase_price() {
        return base_price;
    }

    public long getCategory_id() {
        return category_id;
    }

    public List<ProductCombination> getCombinations() {
        return combinations;
    }

    public String getDescription() {
        return description;
    }

    public double getFinal_price() {
        return final_price;
    }

    public boolean isHas_free_delivery() {
        return has_free_delivery;
    }

    public double getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public boolean is_enabled() {
        return is_enabled;
    }

    public double getMax_price() {
        return max_price;
    }

    public double getMin_price() {
        return min_price;
    }

    public String getName() {
        return name;
    }

    public long getOrders_count() {
        return orders_count;
    }

    /**
     * Returns the held list itself, so a caller that adds or removes pictures changes this
     * product.
     */
    public List<Picture> getPictures() {
        return pictures;
    }

    public int getProduct_type() {
        return product_type;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getSale() {
        return sale;
    }

    public StoreInfo getStore() {
        return store;
    }

    public long getStore_id() {
        return store_id;
    }

    public double getWidth() {
        return width;
    }

    public long getWishlist_count() {
        return wishlist_count;
    }

    public void setBase_price(double base_price) {
        this.base_price = base_price;
    }

    public void setCategory_id(long category_id) {
        this.category_id = category_id;
    }

    public void setCombinations(List<ProductCombination> combinations) {
        this.combinations = combinations;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFinal_price(double final_price) {
        this.final_price = final_price;
    }


    public void setHeight(double height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMax_price(double max_price) {
        this.max_price = max_price;
    }

    public void setMin_price(double min_price) {
        this.min_price = min_price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrders_count(long orders_count) {
        this.orders_count = orders_count;
    }

    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSale(double sale) {
        this.sale = sale;
    }

    public void setStore(StoreInfo store) {
        this.store = store;
    }

    public void setStore_id(long store_id) {
        this.store_id = store_id;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setWishlist_count(long wishlist_count) {
        this.wishlist_count = wishlist_count;
    }


    @Override
    public String toString() {
        // combinations, width and height are left out of this text. A null name or description
        // prints as the word null inside the quotes.
        return "Product{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", base_price=" + base_price +
                ", category_id=" + category_id +
                ", final_price=" + final_price +
                ", has_free_delivery=" + has_free_delivery +
                ", is_enabled=" + is_enabled +
                ", max_price=" + max_price +
                ", min_price=" + min_price +
                ", sale=" + sale +
                ", orders_count=" + orders_count +
                ", pictures=" + pictures +
                ", product_type=" + product_type +
                ", quantity=" + quantity +
                ", store=" + store +
                ", store_id=" + store_id +
                ", wishlist_count=" + wishlist_count +
                '}';
    }

    /**
     * Only exactly 1 gives true. Any other value, such as 0, 2 or -1, sets is_enabled to false;
     * for example, is_enabledDB(2) leaves the product disabled.
     */
    public void is_enabledDB(int is){
        if(is == 1)
            this.is_enabled = true;
        else
            this.is_enabled = false;
    }
    /**
     * Follows the same rule as is_enabledDB: 1 turns free delivery on, and every other number
     * turns it off.
     */
    public void setHas_free_deliveryDB(int is){
        if(is == 1)
            this.has_free_delivery = true;
        else
            this.has_free_delivery = false;
    }
}
