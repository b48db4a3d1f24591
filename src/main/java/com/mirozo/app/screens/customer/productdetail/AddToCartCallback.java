package com.mirozo.app.screens.customer.productdetail;

import android.util.Log;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.products.actions.ProductActionResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import h.u;

/**
 * Handles the add-to-cart reply. proceedToBuy chooses between moving the new cart line to orders
 * and showing the added-to-cart dialog.
 */
class AddToCartCallback implements h.d_2<ProductActionResponse>{
    final ProductDetailPresenter presenter;
    final boolean proceedToBuy;

    AddToCartCallback(ProductDetailPresenter presenter, boolean proceedToBuy) {
        this.presenter = presenter;
        this.proceedToBuy=proceedToBuy;
    }

    @Override
    public void onFailure(h.b_2<ProductActionResponse> call, Throwable throwable) {
        // The loading dialog is closed before the la() check, so it goes away even when the
        // fragment branch is skipped.
        Functions.hideLoadingDialog();

        if (presenter.fragment.la()) {
            presenter.fragment.setErrorMessage(presenter.fragment.j(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void onResponse(h.b_2<ProductActionResponse> call, u<ProductActionResponse> response) {
        if (presenter.fragment.la()) {
            if (response.c()) {
                Log.d("ProductDetailDetailsPre", "onResponse: isSuccessful");
                if (proceedToBuy) {
                    Log.d("ProductDetailDetailsPre", "onResponse:proceedToBuy ");
                    // On the buy path the loading dialog stays up. MoveToOrdersCallback closes it
                    // when the move finishes.
                    presenter.moveToOrders(response.a().getData());
                }else {

                    Log.d("ProductDetailDetailsPre", "onResponse: openCartContinueShopping");                    Functions.hideLoadingDialog();
                    presenter.fragment.showMessage(presenter.fragment.Q(), response.a().getMessage());

                }
            } else {
                Functions.hideLoadingDialog();
                BaseResponse error = ErrorUtils.parseError(response);
                presenter.fragment.setErrorMessage(error.getMessage());
            }
        }
    }
}
