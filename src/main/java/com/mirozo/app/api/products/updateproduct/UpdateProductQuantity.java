/*
 * Declares a Retrofit call that posts a new quantity for a product as a form field and returns the
 * shared BaseResponse.
 */
package com.mirozo.app.api.products.updateproduct;

import com.mirozo.app.api.BaseResponse;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.Call;

public interface UpdateProductQuantity {

    /**
     * The id is a primitive long, so unlike the name and price calls it cannot be given null.
     */
    @FormUrlEncoded
    @POST("products/{product_id}/quantity")
    Call<BaseResponse> updateProductQuantity(@Header("Authorization") String token, @Path("product_id") long productID, @Field("quantity") int quantity);
}
