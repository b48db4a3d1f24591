/*
 * Completes the store detail request from StoreActionPresenter.getStoreDetail. A success opens the
 * detail screen with the response data, and an error body or transport failure goes to the view as
 * a message. The loading dialog is hidden last in every case.
 */
package com.mirozo.app.screens.customer.stores.list;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.store.storedetail.StoreDetailResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StoreDetailCallback implements Callback<StoreDetailResponse> {

    final StoreActionPresenter presenter;

    StoreDetailCallback(StoreActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<StoreDetailResponse> call, Throwable t) {
        presenter.view.setErrorMessage(presenter.context.getString(R.string.error_no_internet_connection));
        Functions.hideLoadingDialog();
    }


    @Override
    public void onResponse(Call<StoreDetailResponse> call, Response<StoreDetailResponse> response) {
        if (response.isSuccessful()) {
            presenter.view.openStoreDetail(response.body().getData());
        } else {
            // A non-2xx body is parsed by ErrorUtils into a BaseResponse so the server's message
            // can be shown.
            BaseResponse errorMessage = ErrorUtils.parseError(response);
            presenter.view.setErrorMessage(errorMessage.getMessage());
        }
        Functions.hideLoadingDialog();
    }
}
