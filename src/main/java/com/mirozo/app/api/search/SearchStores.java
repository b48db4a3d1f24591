/*
 * Same search shape as the product search, but against stores. Retrofit leaves a null query string
 * out of the URL.
 */
package com.mirozo.app.api.search;

import com.mirozo.app.api.store.StoresResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

import java.util.List;

public interface SearchStores {

    @GET("stores")
    Call<StoresResponse> searchStores(@Query("search") String query, @Query("page") int page, @Query("field") List<String> fields);
}
