/*
 * Models one shop feed entry, tying counters and flags to the StoreInfo and ShopFeedProduct it
 * concerns. ShopFeedData holds a list of these, and ShopFeedItemResponse carries one as its data.
 * It is Serializable, so an entry travels whole, store and product included, through Java
 * serialization.
 */
package com.mirozo.app.api.shopfeeds;

import com.mirozo.app.generated_dao.StoreInfo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing members stops older serialized copies from being read.
 */
public class FeedItems implements Serializable

{

    private long id;
    private long likes;
    private int comments;
    private int action;
    private long  time_of_occurence;
    /**
     * Serialized with the entry, so StoreInfo must itself be Serializable or writing throws
     * NotSerializableException.
     */
    private StoreInfo store;
    private ShopFeedProduct product;
    /**
     * Both flags start false and keep that value when nothing sets them.
     */
    private boolean is_liked=false;
    private boolean isAddedToWishlist = false;

    public long getId() {
        return id;
    }

    public int getAction() {
        return action;
    }

    public int getComments() {
        return comments;
    }

    public long getLikes() {
        return likes;
    }

    public long getTime_of_occurence() {
        return time_of_occurence;
    }

    /**
     * The setter for this field is setProduct, not setShopFeedProduct.
     */
    public ShopFeedProduct getShopFeedProduct() {
        return product;
    }

    public boolean isIs_liked() {
        return is_liked;
    }

    public StoreInfo getStore() {
        return store;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setIs_liked(boolean is_liked) {
        this.is_liked = is_liked;
    }

    public void setLikes(long likes) {
        this.likes = likes;
    }

    public void setTime_of_occurence(long time_of_occurence) {
        this.time_of_occurence = time_of_occurence;
    }

    public void setStore(StoreInfo store) {
        this.store = store;
    }

    public void setProduct(ShopFeedProduct product) {
        this.product = product;
    }

    public boolean isAddedToWishlist() {
        return isAddedToWishlist;
    }

    public void setAddedToWishlist(boolean addedToWishlist) {
        isAddedToWishlist = addedToWishlist;
    }

    /**
     * Leaves out isAddedToWishlist.
     */
    @Override
    public String toString() {
        return "FeedItems{" +
                "id=" + id +
                ", likes=" + likes +
                ", comments=" + comments +
                ", action=" + action +
                ", time_of_occurence=" + time_of_occurence +
                ", store=" + store +
                ", product=" + product +
                ", is_liked=" + is_liked +
                '}';
    }
}
