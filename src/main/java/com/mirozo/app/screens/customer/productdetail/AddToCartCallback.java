/*
 * Handles the reply to the add-to-cart request that ProductDetailPresenter.addToCart enqueues. On
 * success it does one of two things. When proceedToBuy was set on the Buy path, it chains into
 * moveToOrders with the returned cart line. Otherwise it closes the loading dialog and shows the
 * server message through the presenter's added-to-cart dialog. An error body is parsed by
 * ErrorUtils and shown as a dialog.
 */
package com.mirozo.app.screens.customer.productdetail;

import android.util.Log;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.products.actions.ProductActionResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Response;

class AddToCartCallback implements retrofit2.Callback<ProductActionResponse>{
    final ProductDetailPresenter presenter;
    final boolean proceedToBuy;

    AddToCartCallback(ProductDetailPresenter presenter, boolean proceedToBuy) {
        this.presenter = presenter;
        this.proceedToBuy=proceedToBuy;
    }

    @Override
    public void onFailure(retrofit2.Call<ProductActionResponse> call, Throwable throwable) {
        // The loading dialog is closed before the isAdded() check, so it goes away even when the
        // fragment branch is skipped.
        Functions.hideLoadingDialog();

        if (presenter.fragment.isAdded()) {
            presenter.fragment.setErrorMessage(presenter.fragment.getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void onResponse(retrofit2.Call<ProductActionResponse> call, Response<ProductActionResponse> response) {
        // Once the fragment is detached nothing more runs, so no string lookup or dialog touches a
        // missing context.
        if (presenter.fragment.isAdded()) {
            if (response.isSuccessful()) {
                Log.d("ProductDetailDetailsPre", "onResponse: isSuccessful");
                // With proceedToBuy the loading dialog is left open here, so it spans the second
                // request; MoveToOrdersCallback closes it.
                if (proceedToBuy) {
                    Log.d("ProductDetailDetailsPre", "onResponse:proceedToBuy ");
                    presenter.moveToOrders(response.body().getData());
                }else {

                    Log.d("ProductDetailDetailsPre", "onResponse: openCartContinueShopping");
                    Functions.hideLoadingDialog();
                    presenter.fragment.showMessage(presenter.fragment.getContext(), response.body().getMessage());

                }
            } else {
                Functions.hideLoadingDialog();
                BaseResponse error = ErrorUtils.parseError(response);
                presenter.fragment.setErrorMessage(error.getMessage());
            }
        }
    }
}
