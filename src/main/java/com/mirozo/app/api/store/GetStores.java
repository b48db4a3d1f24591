/*
 * Two GET stores queries: one paged by page number with a single category and region, and one
 * keyed by since_id with lists of each.
 */
package com.mirozo.app.api.store;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import java.util.List;

public interface GetStores {

    /**
     * Any null page, category or region is left out of the URL by Retrofit.
     */
    @GET("stores")
    Call<StoresResponse> getStores(@Header("Authorization") String token,
                                  @Query("page") Integer page,
                                  @Query("category") Long category,
                                  @Query("region") Long region);

    /**
     * Each list element becomes its own repeated parameter, e.g. category [3, 7] gives
     * category=3&category=7.
     */
    @GET("stores")
    Call<StoresResponse> getStore(@Header("Authorization") String token,
                                 @Query("since_id") long sinceId,
                                 @Query("category") List<Long> category,
                                 @Query("region") List<Long> region);
}
