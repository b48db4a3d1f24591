package com.mirozo.app.helpers;

import com.mirozo.app.api.utilities.region.RegionsResponse;
import com.mirozo.app.database.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the fetched regions.
 */
class RegionsLoadCallback implements Callback<RegionsResponse> {

    @Override
    public void onResponse(Call<RegionsResponse> call, Response<RegionsResponse> response) {
        if (response.isSuccessful()) {
            SessionManager.getInstance().setRegions(response.body().getData());
        }
    }

    @Override
    public void onFailure(Call<RegionsResponse> call, Throwable t) {
    }
}
