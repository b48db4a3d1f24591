package com.mirozo.app.screens.customer.productdetail;

import android.util.Log;

import com.mirozo.app.api.store.storedetail.StoreDetailResponse;

import h.u;

/**
 * Delivers the store details for this product screen to the fragment. Failures and unsuccessful
 * replies are dropped without any message.
 */
class StoreDetailCallback implements h.d_2<StoreDetailResponse> {
    final ProductDetailPresenter presenter;

    StoreDetailCallback(ProductDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(h.b_2<StoreDetailResponse> call, u<StoreDetailResponse> response) {
        // Both checks must pass before the fragment is touched. Otherwise the response is
        // discarded.
        if (presenter.fragment.la()) {
            if (response.c()) {
                Log.d("ProductDetailDetailsPre", "onResponse: ");
                presenter.fragment.onStoreInfoLoaded(response.a().getData());
            }
        }
    }

    @Override
    public void onFailure(h.b_2<StoreDetailResponse> call, Throwable throwable) {

    }
}
