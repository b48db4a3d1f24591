/*
 * Retrofit endpoints for a store's orders: a paged list of ordered products, one ordered product
 * by id, and a status change. Each call sends the token as the Authorization header and does
 * nothing until it is executed or enqueued.
 */
package com.mirozo.app.api.store.orders;

import com.mirozo.app.api.BaseResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetStoreOrderedProducts {

    @GET("ordered-products")
    Call<StoreOrdersResponse> getOrderedProducts(@Header("Authorization") String token, @Query("page") int page);

    @GET("ordered-products/{order_id}")
    Call<StoreOrderResponse> getOrderedProduct(@Header("Authorization") String token, @Path("order_id") long orderId);

    /**
     * next_status becomes the last path segment, so the server route is chosen by this string,
     * e.g. orders/42/{next_status}.
     */
    @POST("orders/{order_id}/{next_status}")
    Call<BaseResponse> changeOrderStatus(@Header("Authorization") String token, @Path("order_id") long orderId, @Path("next_status") String next_status);
}
