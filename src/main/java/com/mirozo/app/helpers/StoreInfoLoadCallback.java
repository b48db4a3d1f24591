package com.mirozo.app.helpers;

import com.mirozo.app.api.store.storedetail.StoreDetailResponse;
import com.mirozo.app.database.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the fetched profile of the signed-in store.
 */
class StoreInfoLoadCallback implements Callback<StoreDetailResponse> {

    @Override
    public void onResponse(Call<StoreDetailResponse> call, Response<StoreDetailResponse> response) {
        if (response.isSuccessful()) {
            SessionManager.getInstance().saveStoreInfo(response.body().getData());
        }
    }

    @Override
    public void onFailure(Call<StoreDetailResponse> call, Throwable t) {
    }
}
