/*
 * Top-level reply for a feed page from getShopFeed: BaseResponse's shared fields plus a
 * ShopFeedData holding the entries and has_more.
 */
package com.mirozo.app.api.shopfeeds;

import com.mirozo.app.api.BaseResponse;

public class ShopFeedResponse
extends BaseResponse
 {


    private ShopFeedData data;


    public ShopFeedData getData() {
        return data;
    }

    public void setData(ShopFeedData data) {
        this.data = data;
    }


    @Override
    public String toString() {
        return "ShopFeedResponse{" +
                "data=" + data +
                '}';
    }
}
