/*
 * Retrofit endpoint that fetches the category list with no authorization header.
 */
package com.mirozo.app.api.utilities.categories;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetCategories {
    @GET("categories")
    Call<CategoriesResponse> getCategories();
}
