/*
 * Serializable product snapshot used by Ordered_product: name, description, pricing, stock,
 * enabled flag, pictures, counters and dimensions. Values are only stored and returned; nothing is
 * computed between them.
 */
package com.mirozo.app.api.notifications;

import com.mirozo.app.api.products.Picture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Product implements Serializable {
    /**
     * Fixed serialization id; keep it while the field layout stays compatible.
     */
    private static final long serialVersionUID = 4771880983998818383L;
    private int id;
    private String name;
    private String description;
    private double base_price;
    /**
     * Stored as given; nothing here derives final_price from base_price and sale.
     */
    private double final_price;
    private int sale;
    private int quantity;
    private boolean is_enabled;
    /**
     * Starts as an empty list so getPictures returns empty rather than null until a setter
     * replaces it, and a setter may still pass null.
     */
    private List<Picture> pictures = new ArrayList<>();
    /**
     * Same default as pictures: empty until replaced, kept apart from the Picture list.
     */
    private List<String> pictures_names = new ArrayList<>();
    /**
     * Counters held as long, defaulting to zero when absent.
     */
    private long wishlist_count;
    private long orders_count;
    private double depth;
    private double weight;
    private double width;

    public double getBase_price() {
        return base_price;
    }

    public double getDepth() {
        return depth;
    }

    public String getDescription() {
        return description;
    }

    public double getFinal_price() {
        return final_price;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getOrders_count() {
        return orders_count;
    }

    public List<Picture> getPictures() {
        return pictures;
    }

    public List<String> getPictures_names() {
        return pictures_names;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getSale() {
        return sale;
    }

    public double getWeight() {
        return weight;
    }

    public double getWidth() {
        return width;
    }

    public long getWishlist_count() {
        return wishlist_count;
    }

    public boolean is_enabled() {
        return is_enabled;
    }

    public void setBase_price(double base_price) {
        this.base_price = base_price;
    }

    public void setDepth(double depth) {
        this.depth = depth;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFinal_price(double final_price) {
        this.final_price = final_price;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_enabled(boolean is_enabled) {
        this.is_enabled = is_enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrders_count(long orders_count) {
        this.orders_count = orders_count;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getPictures.
     */
    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }

    public void setPictures_names(List<String> pictures_names) {
        this.pictures_names = pictures_names;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setWishlist_count(long wishlist_count) {
        this.wishlist_count = wishlist_count;
    }

    @Override
    public String toString() {
        // Debug string of all fields; the two lists print through their own toString.
        return "Product{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", base_price=" + base_price +
                ", final_price=" + final_price +
                ", sale=" + sale +
                ", quantity=" + quantity +
                ", is_enabled=" + is_enabled +
                ", pictures=" + pictures +
                ", pictures_names=" + pictures_names +
                ", wishlist_count=" + wishlist_count +
                ", orders_count=" + orders_count +
                ", depth=" + depth +
                ", weight=" + weight +
                ", width=" + width +
                '}';
    }
}
