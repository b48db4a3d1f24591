/*
 * Declares a Retrofit call that posts a product's new name and description as form fields, with
 * the reply parsed as LikeUnlikeResponse.
 */
package com.mirozo.app.api.products.updateproduct;

import com.mirozo.app.api.products.actions.like.LikeUnlikeResponse;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.Call;

public interface UpdateProductInfo {

    /**
     * productID is a boxed Long, and Retrofit allows no null path value, so passing null fails the
     * request with IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("products/{product_id}/information")
    Call<LikeUnlikeResponse> updateProduct(@Header("Authorization") String token, @Path("product_id") Long productID, @Field("name") String name, @Field("description") String description);
}
