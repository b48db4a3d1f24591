/*
 * Retrofit endpoint that fetches a store's details by its username, sent as a path segment along
 * with an Authorization header.
 */
package com.mirozo.app.api.store.storedetail;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface GetStoreDetail {
    @GET("store/{store_username}")
    Call<StoreDetailResponse> getStoreDetail(@Header("Authorization") String token, @Path("store_username") String storeUsername);
}
