/*
 * Handles the result of the quantity update. A success records the quantity in product, so saving
 * the same number again sends nothing. A refusal shows the server's parsed message, and a failure
 * shows a connection error and leaves product unchanged. The loading dialog is hidden in every
 * case.
 */
package com.mirozo.app.screens.store.productdetails;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdateQuantityCallback implements Callback<BaseResponse> {

    final ProductPresenter presenter;

    UpdateQuantityCallback(ProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        presenter.view.setErrorMessage(presenter.view
                .getString(R.string.error_no_internet_connection));
        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(Call<BaseResponse> call,
                           Response<BaseResponse> response) {
        if (response.isSuccessful()) {
            // Reads the quantity from the view at response time rather than keeping the value that
            // was sent.
            presenter.product.setQuantity(presenter.view.getQuantity());
            presenter.view.showSuccessMessage(response.body().getMessage());
        } else {
            BaseResponse error = ErrorUtils.parseError(response);
            presenter.view.setErrorMessage(error.getMessage());
        }
        Functions.hideLoadingDialog();
    }
}
