/*
 * Carries the product shown in a feed entry, with its text, prices, quantity, sale value and
 * pictures. FeedItems holds one, and both are Serializable, so the pair can be serialized
 * together.
 */
package com.mirozo.app.api.shopfeeds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopFeedProduct
implements Serializable

{
    /**
     * Fixed, so serialized copies stay readable after compatible changes to the class. Change it
     * only when old copies must be rejected.
     */
    private static final long serialVersionUID = 4346556207109310752L;
    private long id;
    private String name;
    private String description;
    private double base_price;
    private double final_price;
    private int quantity;
    /**
     * Starts as an empty list, so getPictures returns non-null until setPictures or a deserializer
     * stores null. Its elements are the Serializable pictures class in this package, which they
     * must be for the list to serialize.
     */
    private List<pictures> pictures = new ArrayList<>();
    private int sale;

    public double getBase_price() {
        return base_price;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getFinal_price() {
        return final_price;
    }

    public int getSale() {
        return sale;
    }

    /**
     * The fully qualified name is the same pictures class as the field's element type.
     */
    public List<com.mirozo.app.api.shopfeeds.pictures> getPictures() {
        return pictures;
    }

    public long getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public void setBase_price(double base_price) {
        this.base_price = base_price;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFinal_price(double final_price) {
        this.final_price = final_price;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPictures(List<com.mirozo.app.api.shopfeeds.pictures> pictures) {
        this.pictures = pictures;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    /**
     * Prints each field, with pictures shown through each element's toString. pictures does not
     * override toString, so each element prints as its class name and hash.
     */
    @Override
    public String toString() {
        return "ShopFeedProduct{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", base_price=" + base_price +
                ", final_price=" + final_price +
                ", quantity=" + quantity +
                ", pictures=" + pictures +
                ", sale=" + sale +
                '}';
    }
}
