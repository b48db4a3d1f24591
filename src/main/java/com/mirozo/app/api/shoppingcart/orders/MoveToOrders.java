/*
 * Retrofit endpoint that form-posts one shopping_cart string to orders, with the token as the
 * Authorization header, and reads back an order id.
 */
package com.mirozo.app.api.shoppingcart.orders;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface MoveToOrders {

    @FormUrlEncoded
    @POST("orders")
    Call<MoveToOrdersResponse> moveToCart(@Header("Authorization") String token, @Field("shopping_cart") String objectIds);
}
