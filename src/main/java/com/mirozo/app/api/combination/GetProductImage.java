/*
 * Retrofit GET of one product by id, with the token in the Authorization header and fieldsType
 * sent as the fields query parameter.
 */
package com.mirozo.app.api.combination;

import com.mirozo.app.api.products.ProductResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Call;

public interface GetProductImage {
    /**
     * Gson maps the reply into ProductResponse.
     */
    @GET("products/{product_id}")
    Call<ProductResponse> getProductImages(@Header("Authorization") String authToken,
                                          @Path("product_id") long productId,
                                          @Query("fields") String fieldsType);
}
