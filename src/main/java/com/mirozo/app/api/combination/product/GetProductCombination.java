/*
 * Retrofit GETs for every combination of a product, or for one combination, sending the token in
 * an Access_Token header rather than Authorization.
 */
package com.mirozo.app.api.combination.product;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.Call;

public interface GetProductCombination {
    @GET("products/{product_id}/combinations")
    Call<ProductCombinationsResponse> getAllProductCombinations(
            @Header("Access_Token") String authToken,
            @Path("product_id") long productId);

    /**
     * Here both ids are strings, which Retrofit URL-encodes into the path as given.
     */
    @GET("products/{product_id}/combinations/{product_combination_id}")
    Call<ProductCombinationResponse> getProductCombination(
            @Header("Access_Token") String authToken,
            @Path("product_id") String productId,
            @Path("product_combination_id") String combinationId);

}
