/*
 * Reply type for getShopFeedItemStore. It uses the same shop-feed path as getShopFeedItem, but its
 * data is read as a NotificationFeedItem from the notifications package.
 */
package com.mirozo.app.api.shopfeeds;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.notifications.store.NotificationFeedItem;

public class ShopFeedItemStoreResponse
        extends BaseResponse
{

    private NotificationFeedItem data;

    public NotificationFeedItem getData() {
        return data;
    }

    public void setData(NotificationFeedItem data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ShopFeedItemStoreResponse{" +
                "data=" + data +
                '}';
    }
}
