/*
 * Retrofit endpoints that list products for a store, filtered by the only_enabled flag and paged
 * by a since_id cursor.
 */
package com.mirozo.app.api.store.storeproduct;

import com.mirozo.app.api.products.ProductsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface GetStoreProducts {
    @GET("products")
    Call<ProductsResponse> getStoreProducts(@Header("Authorization") String token, @Query("only_enabled") boolean only_enabled, @Query("since_id") long sinceId, @Query("store") Long storeId);

    @GET("products")
    Call<ProductsResponse> getProductsOfStore(@Header("Authorization") String token, @Query("only_enabled") boolean only_enabled, @Query("since_id") long sinceId, @Query("store") Long storeId);

}
