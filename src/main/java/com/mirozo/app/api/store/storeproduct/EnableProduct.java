/*
 * Retrofit endpoints that switch a product's visibility. Both methods POST with no body to the
 * product's path and differ only in the final segment, disable or enable.
 */
package com.mirozo.app.api.store.storeproduct;

import com.mirozo.app.api.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface EnableProduct {
    /**
     * Despite the interface name, this method disables the product.
     */
    @POST("products/{product_id}/disable")
    Call<BaseResponse> disableProduct(@Header("Authorization") String token, @Path("product_id") long productId);

    @POST("products/{product_id}/enable")
    Call<BaseResponse> enableProduct(@Header("Authorization") String token, @Path("product_id") long productId);
}
