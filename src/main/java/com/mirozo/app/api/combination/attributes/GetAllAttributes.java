/*
 * Retrofit GET of the attributes for one category, passed as the category query parameter.
 */
package com.mirozo.app.api.combination.attributes;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

public interface GetAllAttributes {
    @GET("attributes")
    Call<AttributesResponse> getAttributes(@Query("category") long categoryId);
}
