/*
 * Finishes the store detail lookup started by loadStoreDetail: a successful reply opens the detail
 * screen with the fetched store; otherwise an error is shown, either the message parsed from the
 * error body or a fixed no-connection text on network failure. Every path closes the progress
 * dialog.
 */
package com.mirozo.app.screens.customer.search.results;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.store.storedetail.StoreDetailResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StoreDetailCallback implements Callback<StoreDetailResponse> {
    final SearchPresenter presenter;

    StoreDetailCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<StoreDetailResponse> call, Throwable t) {
        presenter.view.setErrorMessage(presenter.view.getString(R.string.error_no_internet_connection));
        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(Call<StoreDetailResponse> call, Response<StoreDetailResponse> response) {
        if (response.isSuccessful()) {
            presenter.view.openStoreDetail(response.body().getData());
        } else {
            // An unsuccessful response carries its message in the error body, which ErrorUtils
            // turns into a BaseResponse.
            BaseResponse errorResponse = ErrorUtils.parseError(response);
            presenter.view.setErrorMessage(errorResponse.getMessage());
        }
        Functions.hideLoadingDialog();
    }
}
