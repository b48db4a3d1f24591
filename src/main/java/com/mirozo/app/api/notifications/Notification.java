/*
 * Serializable record of one notification, as carried in NotificationData lists. It holds an
 * action and action code, a read flag, a timestamp, and ids paired with the matching objects for
 * customer, store, order, ordered product and shop feed item. Each id and its object are stored on
 * their own, so setting one never updates the other. Callers fill and read it through plain
 * setters and getters.
 */
package com.mirozo.app.api.notifications;

import com.mirozo.app.api.notifications.store.NotificationFeedItem;
import com.mirozo.app.generated_dao.CustomerInfo;
import com.mirozo.app.generated_dao.StoreInfo;

import java.io.Serializable;

public class Notification implements Serializable {

    /**
     * Fixed serialization id; keep it while the field layout stays compatible so stored
     * notifications still read back.
     */
    private static final long serialVersionUID = 7809194241977668873L;
    private Action action;
    private int action_code;
    /**
     * The only boxed id here, so it can be null where the primitive ids default to zero.
     */
    private Integer customer_id;
    private long id;
    /**
     * Read through is_readed() and written through setIs_readed; it defaults to false when never
     * set.
     */
    private boolean is_readed;
    private long store_id;
    private long order_id;
    /**
     * Full ordered product; no id field is paired with it, unlike store, customer and shop feed
     * item.
     */
    private Ordered_product ordered_product;
    private CustomerInfo customer;
    private StoreInfo store;
    private String to;
    private long time_of_occurence;
    /**
     * Feed item object; shop_feed_item_id below is kept separately and may be set without it.
     */
    private NotificationFeedItem shop_feed_item;
    private long shop_feed_item_id;

    public Action getAction() {
        return action;
    }

    public int getAction_code() {
        return action_code;
    }

    public CustomerInfo getCustomer() {
        return customer;
    }

    public Integer getCustomer_id() {
        return customer_id;
    }

    public long getId() {
        return id;
    }

    public long getOrder_id() {
        return order_id;
    }

    public Ordered_product getOrdered_product() {
        return ordered_product;
    }

    public NotificationFeedItem getShop_feed_item() {
        return shop_feed_item;
    }

    public long getShop_feed_item_id() {
        return shop_feed_item_id;
    }

    public StoreInfo getStore() {
        return store;
    }

    public long getStore_id() {
        return store_id;
    }

    public long getTime_of_occurence() {
        return time_of_occurence;
    }

    public String getTo() {
        return to;
    }

    public boolean is_readed() {
        return is_readed;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setAction_code(int action_code) {
        this.action_code = action_code;
    }

    public void setCustomer(CustomerInfo customer) {
        this.customer = customer;
    }

    public void setCustomer_id(Integer customer_id) {
        this.customer_id = customer_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_readed(boolean is_readed) {
        this.is_readed = is_readed;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public void setOrdered_product(Ordered_product ordered_product) {
        this.ordered_product = ordered_product;
    }

    public void setShop_feed_item(NotificationFeedItem shop_feed_item) {
        this.shop_feed_item = shop_feed_item;
    }

    public void setShop_feed_item_id(long shop_feed_item_id) {
        this.shop_feed_item_id = shop_feed_item_id;
    }

    public void setStore(StoreInfo store) {
        this.store = store;
    }

    public void setStore_id(long store_id) {
        this.store_id = store_id;
    }

    public void setTime_of_occurence(long time_of_occurence) {
        this.time_of_occurence = time_of_occurence;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /**
     * Debug string of the fields; nested objects such as ordered_product, customer and store print
     * through their own toString, so the result can grow long.
     */
    @Override
    public String toString() {
        return "Notification{" +
                "action=" + action +
                ", action_code=" + action_code +
                ", customer_id=" + customer_id +
                ", id=" + id +
                ", is_readed=" + is_readed +
                ", store_id=" + store_id +
                ", ordered_product=" + ordered_product +
                ", customer=" + customer +
                ", store=" + store +
                ", to='" + to + '\'' +
                ", time_of_occurence=" + time_of_occurence +
                ", shop_feed_item=" + shop_feed_item +
                ", shop_feed_item_id=" + shop_feed_item_id +
                '}';
    }
}
