/*
 * Handles the result of the enable request that the enable switch starts, mirroring the disable
 * callback. A success records the product as enabled and shows the server's message. A refusal
 * records it as disabled, and a failure shows a connection error without changing the product.
 * Each path then syncs the switch and label with the product and hides the loading dialog.
 */
package com.mirozo.app.screens.store.productdetails;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EnableProductCallback implements Callback<BaseResponse> {

    final ProductPresenter presenter;

    EnableProductCallback(ProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // The switch was moved to on before the request, so this returns it to the stored state
        // after the failure.
        presenter.view.setEnableState(presenter.product.is_enabled());
        presenter.view.setErrorMessage(presenter.view
                .getString(R.string.error_no_internet_connection));
        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(Call<BaseResponse> call,
                           Response<BaseResponse> response) {
        if (response.isSuccessful()) {
            presenter.view.showSuccessMessage(response.body().getMessage());
            presenter.product.setIs_enabled(true);
        } else {
            // A refused enable keeps the product disabled, so the switch goes back to off.
            presenter.product.setIs_enabled(false);
        }
        presenter.view.setEnableState(presenter.product.is_enabled());
        Functions.hideLoadingDialog();
    }
}
