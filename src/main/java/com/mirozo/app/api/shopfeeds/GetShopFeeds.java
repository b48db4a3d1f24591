package com.mirozo.app.api.shopfeeds;

import h.b.e_2;
import h.b.h_2;
import h.b.q;
import h.b.r;
import h.b_2;

public interface GetShopFeeds {
    @e_2("shop-feed")
    b_2<ShopFeedResponse>getShopFeed(@h_2("Authorization") String token, @r("since_id") long since_id, @r("count") long count);

    /**
     * This uses the same path as getShopFeedItemStore. Only the response type the body is read
     * into differs.
     */
    @e_2("shop-feed/{product_id}")
    b_2<ShopFeedItemResponse> getShopFeedItem(@h_2("Authorization") String token, @q("product_id") long product_id);

    @e_2("shop-feed/{product_id}")
    b_2<ShopFeedItemStoreResponse> getShopFeedItemStore(@h_2("Authorization") String token, @q("product_id") long product_id);
}
