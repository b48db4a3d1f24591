/*
 * Declares a paged product search. Each string in fields becomes its own field query parameter, so
 * [a, b] gives field=a&field=b.
 */
package com.mirozo.app.api.search;

import com.mirozo.app.api.products.ProductsResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

import java.util.List;

public interface SearchProducts {

    @GET("products")
    Call<ProductsResponse> searchProducts(@Query("search") String query, @Query("page") int page, @Query("field") List<String> fields);
}
