/*
 * Declares a Retrofit call that posts a product's sale value and its base and final prices as form
 * fields.
 */
package com.mirozo.app.api.products.updateproduct;

import com.mirozo.app.api.products.actions.like.LikeUnlikeResponse;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.Call;

public interface UpdateProductPrice {

    /**
     * The doubles are sent in their default string form, so 10 becomes "10.0" and 12.5 stays
     * "12.5".
     */
    @FormUrlEncoded
    @POST("products/{product_id}/prices")
    Call<LikeUnlikeResponse> updateProductPrice(@Header("Authorization") String token, @Path("product_id") Long productID, @Field("sale") int isSale, @Field("base_price") double base_price, @Field("final_price") double final_price);
}
