package com.mirozo.app.helpers;

import com.mirozo.app.api.store.storedetail.StoreDetailResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.screens.store.StoreRefreshListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the fetched profile of the signed-in store, then tells the listener, if any.
 */
class StoreInfoLoadCallback implements Callback<StoreDetailResponse> {

    final StoreRefreshListener listener;

    StoreInfoLoadCallback(StoreRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<StoreDetailResponse> call, Response<StoreDetailResponse> response) {
        if (response.isSuccessful()) {
            SessionManager.getInstance().saveStoreInfo(response.body().getData());
            if (listener != null) listener.onStoreRefresh();
        }
    }

    @Override
    public void onFailure(Call<StoreDetailResponse> call, Throwable t) {
    }
}
