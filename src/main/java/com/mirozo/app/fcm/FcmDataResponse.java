/*
 * Serializable holder of a username, three long ids for shop feed item, ordered product and order,
 * and an int action code. Fields start at null or zero and are filled through setters. toString
 * prints them under snake_case labels.
 */
package com.mirozo.app.fcm;

import java.io.Serializable;

public class FcmDataResponse implements Serializable {

    /**
     * Fixed id, so instances serialized earlier still read after a compatible field change, with
     * any new fields at their defaults.
     */
    private static final long serialVersionUID = -4235951451168913428L;

    private String username;
    private long shopFeedItemId;
    private long orderedProductId;
    private long orderId;
    private int actionCode;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setOrderedProductId(long orderedProductId) {
        this.orderedProductId = orderedProductId;
    }

    public long getShopFeedItemId() {
        return shopFeedItemId;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        return "FCMDataResponse{" +
                "username='" + username + '\'' +
                ", shop_feed_item_id=" + shopFeedItemId +
                ", ordered_product_id=" + orderedProductId +
                ", order_id=" + orderId +
                ", action_code=" + actionCode +
                '}';
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setShopFeedItemId(long shopFeedItemId) {
        this.shopFeedItemId = shopFeedItemId;
    }

    public int getActionCode() {
        return actionCode;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }
}
