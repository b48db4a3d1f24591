/*
 * Retrofit endpoint that deletes a product by id with an HTTP DELETE, returning only the base
 * status envelope.
 */
package com.mirozo.app.api.store.storeproduct;

import com.mirozo.app.api.BaseResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface DeleteProduct {
    @DELETE("products/{product_id}")
    Call<BaseResponse> deleteProduct(@Header("Authorization") String token, @Path("product_id") long productId);
}
