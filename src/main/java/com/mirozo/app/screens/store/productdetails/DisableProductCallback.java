/*
 * Handles the result of the disable request that the enable switch starts. A success records the
 * product as disabled and shows the server's message. A refused request records it as enabled, and
 * a network failure leaves the stored state as it was. In every case the switch and label are
 * reset from the product and the loading dialog is hidden.
 */
package com.mirozo.app.screens.store.productdetails;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DisableProductCallback implements Callback<BaseResponse> {

    final ProductPresenter presenter;

    DisableProductCallback(ProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        presenter.view.setErrorMessage(presenter.view
                .getString(R.string.error_no_internet_connection));
        // The user has already moved the switch to off, so this puts it back to the product's
        // stored state.
        presenter.view.setEnableState(presenter.product.is_enabled());
        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(Call<BaseResponse> call,
                           Response<BaseResponse> response) {
        if (response.isSuccessful()) {
            presenter.view.showSuccessMessage(response.body().getMessage());
            presenter.product.setIs_enabled(false);
        } else {
            // A refused disable leaves the product enabled, so the switch returns to on.
            presenter.product.setIs_enabled(true);
        }
        presenter.view.setEnableState(presenter.product.is_enabled());
        Functions.hideLoadingDialog();
    }
}
