/*
 * Adds a quantity of a store's product, in a given combination, to the shopping cart by
 * form-encoded POST with the Authorization header, and gets the cart back.
 */
package com.mirozo.app.api.products.actions.addtocart;

import com.mirozo.app.api.products.actions.ProductActionResponse;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.Call;

public interface AddToCart {
    @FormUrlEncoded
    @POST("shopping-cart")
    Call<ProductActionResponse> addToCart(@Header("Authorization") String auth,
                                             @Field("product_id") long product_id,
                                             @Field("store_id") long store_id,
                                             @Field("product_combination_id") long product_combination_id,
                                             @Field("quantity") int quantity);

}
