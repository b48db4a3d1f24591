/*
 * Retrofit endpoint that fetches all regions, with no parameters or header.
 */
package com.mirozo.app.api.utilities.region;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetRegion {
    @GET("regions")
    Call<RegionsResponse> getRegions();
}
