/*
 * Declares the shop feed calls: one reads a page of entries selected by since_id and count, and
 * two read a single entry.
 */
package com.mirozo.app.api.shopfeeds;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Call;

public interface GetShopFeeds {
    @GET("shop-feed")
    Call<ShopFeedResponse>getShopFeed(@Header("Authorization") String token, @Query("since_id") long since_id, @Query("count") long count);

    @GET("shop-feed/{product_id}")
    Call<ShopFeedItemResponse> getShopFeedItem(@Header("Authorization") String token, @Path("product_id") long product_id);

    /**
     * Uses the same path as getShopFeedItem. Only the reply type differs: data is parsed as a
     * NotificationFeedItem instead of FeedItems.
     */
    @GET("shop-feed/{product_id}")
    Call<ShopFeedItemStoreResponse> getShopFeedItemStore(@Header("Authorization") String token, @Path("product_id") long product_id);
}
