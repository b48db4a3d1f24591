/*
 * Retrofit endpoint that GETs shopping-cart, sending the given token as the Authorization header.
 */
package com.mirozo.app.api.shoppingcart;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface GetShoppingCart {

    @GET("shopping-cart")
    Call<ShoppingCartResponse> getShoppingCart(@Header("Authorization") String token);

}
