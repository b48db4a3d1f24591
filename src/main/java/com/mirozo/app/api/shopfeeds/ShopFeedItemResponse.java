/*
 * Adds a single FeedItems as data to the fields shared through BaseResponse. getShopFeedItem
 * returns this type.
 */
package com.mirozo.app.api.shopfeeds;

import com.mirozo.app.api.BaseResponse;

public class ShopFeedItemResponse
extends BaseResponse
{


    private FeedItems data;

    public FeedItems getData() {
        return data;
    }

    public void setData(FeedItems data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ShopFeedItemResponse{" +
                "data=" + data +
                '}';
    }
}
