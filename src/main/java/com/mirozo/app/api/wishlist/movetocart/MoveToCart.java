/*
 * Retrofit endpoint that moves wish list items into the shopping cart, sending the wishlist value
 * as a single form-encoded string field.
 */
package com.mirozo.app.api.wishlist.movetocart;

import com.mirozo.app.api.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface MoveToCart {
    @POST("wishlist/to-shopping-cart")
    @FormUrlEncoded
    Call<BaseResponse> moveToCart(@Header("Authorization") String token, @Field("wishlist") String wishlist);
}
