/*
 * Fetches one order by the id placed in the path; the two methods send the same authorized request
 * and differ only in the response type the body is parsed into.
 */
package com.mirozo.app.api.orders.orderdetail;

import com.mirozo.app.api.store.orders.StoreOrderResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.Call;

public interface GetOrder {
    @GET("orders/{order_id}")
    Call<OrderResponse> getOrder(@Header("Authorization") String authorization, @Path("order_id") long order_id);
    @GET("orders/{order_id}")
    Call<StoreOrderResponse> getStoreOrder(@Header("Authorization") String authorization, @Path("order_id") long order_id);
}
