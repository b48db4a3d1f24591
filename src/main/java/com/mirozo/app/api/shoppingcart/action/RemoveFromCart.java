/*
 * Retrofit endpoint that sends DELETE shopping-cart/{product_id}, putting the product id in the
 * path and the token in the Authorization header.
 */
package com.mirozo.app.api.shoppingcart.action;

import com.mirozo.app.api.BaseResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface RemoveFromCart {

    @DELETE("shopping-cart/{product_id}")
    Call<BaseResponse> removeFromCart(@Header("Authorization") String token, @Path("product_id") long productId);
}
