/*
 * Retrofit endpoint that lists cities and towns for one region, whose id is passed as a path
 * segment.
 */
package com.mirozo.app.api.utilities.citiestowns;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetCitiesTowns {
    @GET("regions/{regions_id}/citiestowns")
    Call<CitiesTownsResponse> getCitiesTowns(@Path("regions_id") String regionsId);
}
