/*
 * Two Retrofit calls send the identical authorized GET to the relative orders path with a since_id
 * query, and differ only in whether the body is parsed as buyer orders or store orders.
 */
package com.mirozo.app.api.orders;

import com.mirozo.app.api.store.orders.StoreOrdersResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.Call;

public interface GetOrders {
    @GET("orders")
    Call<OrdersResponse> getOrders(@Header("Authorization") String authorization, @Query("since_id") long since_id);
    @GET("orders")
    Call<StoreOrdersResponse> getStoreOrders(@Header("Authorization") String authorization, @Query("since_id") long since_id);
}
