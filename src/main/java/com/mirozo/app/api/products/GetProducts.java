/*
 * Product calls that send no Authorization header: a product list page shaped by limit and except,
 * plus two requests for one product by id, the second adding a field query parameter, both parsed
 * into the same response type.
 */
package com.mirozo.app.api.products;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Call;

public interface GetProducts {
    @GET("products")
    Call<ProductsResponse> getProducts(@Query("limit") long limit, @Query("except")long except);
    @GET("products/{product_id}")
    Call<ProductResponse> getProductDetails(@Path("product_id") long product_id);
    @GET("products/{product_id}")
    Call<ProductResponse> getProductImages(@Path("product_id") long product_id,@Query("field") String field);

}
