/*
 * Receives the store details requested by ProductDetailPresenter.loadStoreDetail. It hands the
 * response data to the fragment's onStoreInfoLoaded, but only while the fragment is attached and
 * the status is successful. Failures and error statuses are dropped without a message.
 */
package com.mirozo.app.screens.customer.productdetail;

import android.util.Log;

import com.mirozo.app.api.store.storedetail.StoreDetailResponse;

import retrofit2.Response;

class StoreDetailCallback implements retrofit2.Callback<StoreDetailResponse> {
    final ProductDetailPresenter presenter;

    StoreDetailCallback(ProductDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(retrofit2.Call<StoreDetailResponse> call, Response<StoreDetailResponse> response) {
        if (presenter.fragment.isAdded()) {
            if (response.isSuccessful()) {
                Log.d("ProductDetailDetailsPre", "onResponse: ");
                presenter.fragment.onStoreInfoLoaded(response.body().getData());
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<StoreDetailResponse> call, Throwable throwable) {

    }
}
