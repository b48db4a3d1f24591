/*
 * Handles the reply to the move-to-orders request sent by ProductDetailPresenter.moveToOrders, the
 * second step of the Buy path after AddToCartCallback. A success passes the new order id to
 * presenter.loadOrder. An HTTP error is parsed and shown through setErrorMessage, and a network
 * failure shows a no-connection dialog.
 */
package com.mirozo.app.screens.customer.productdetail;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.shoppingcart.orders.MoveToOrdersResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Response;

class MoveToOrdersCallback implements retrofit2.Callback<MoveToOrdersResponse>{
    final ProductDetailPresenter presenter;
    MoveToOrdersCallback(ProductDetailPresenter presenter){
        this.presenter=presenter;
    }

    @Override
    public void onFailure(retrofit2.Call<MoveToOrdersResponse> call, Throwable throwable) {
        Functions.hideLoadingDialog();

        if (presenter.fragment.isAdded()) {
            // Here the dialog is opened through Functions.showDialog directly rather than through
            // setErrorMessage, which the fragment implements with the same call.
            Functions.showDialog(presenter.fragment.getContext(), presenter.fragment.getString(R.string.error_no_internet_connection));
        }

    }

    @Override
    public void onResponse(retrofit2.Call<MoveToOrdersResponse> call, Response<MoveToOrdersResponse> response) {
        // The loading dialog is always closed first. As in the other callbacks, a screen the user
        // has left gets nothing more.
        Functions.hideLoadingDialog();

        if (presenter.fragment.isAdded()) {
            if (response.isSuccessful()) {
                presenter.loadOrder(response.body().getData().getOrder_id());

            } else {
                BaseResponse error = ErrorUtils.parseError(response);
                presenter.fragment.setErrorMessage(error.getMessage());

            }
        }
    }
}
