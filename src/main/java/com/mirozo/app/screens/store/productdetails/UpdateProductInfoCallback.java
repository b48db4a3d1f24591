/*
 * Handles the result of the name and description update. A success copies the view's values into
 * product, so later saves compare against them, and shows the server's message. A refusal shows
 * the message parsed from the error response, and a network failure shows a connection error.
 * After any response, though not after a failure, it sends the quantity update if the quantity
 * still differs.
 */
package com.mirozo.app.screens.store.productdetails;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.products.actions.like.LikeUnlikeResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdateProductInfoCallback implements Callback<LikeUnlikeResponse> {

    final ProductPresenter presenter;

    UpdateProductInfoCallback(ProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<LikeUnlikeResponse> call, Throwable t) {
        presenter.view.setErrorMessage(presenter.view
                .getString(R.string.error_no_internet_connection));
        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(Call<LikeUnlikeResponse> call,
                           Response<LikeUnlikeResponse> response) {
        if (response.isSuccessful()) {
            // Updating the product before showing the message keeps the next save from resending
            // the same text.
            presenter.product.setName(presenter.view.getProductName());
            presenter.product.setDescription(presenter.view.getDescription());
            presenter.view.showSuccessMessage(response.body().getMessage());
        } else {
            // The error body is parsed into a BaseResponse so the server's own message can be
            // shown.
            BaseResponse error = ErrorUtils.parseError(response);
            presenter.view.setErrorMessage(error.getMessage());
        }
        // The dialog is hidden before updateQuantity, which shows a new one for its own request.
        Functions.hideLoadingDialog();
        // The quantity is sent in a separate request
        if (presenter.view.getQuantity() != presenter.product.getQuantity()) {
            presenter.updateQuantity();
        }
    }
}
