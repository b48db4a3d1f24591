package com.mirozo.app.screens.customer.productdetail;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.shoppingcart.orders.MoveToOrdersResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import h.u;

/**
 * Finishes the buy flow by loading the order created from the cart line.
 */
class MoveToOrdersCallback implements h.d_2<MoveToOrdersResponse>{
    final ProductDetailPresenter presenter;
    MoveToOrdersCallback(ProductDetailPresenter presenter){
        this.presenter=presenter;
    }

    @Override
    public void onFailure(h.b_2<MoveToOrdersResponse> call, Throwable throwable) {
        Functions.hideLoadingDialog();

        Functions.showDialog(presenter.fragment.Q(), presenter.fragment.j(R.string.error_no_internet_connection));


    }

    @Override
    public void onResponse(h.b_2<MoveToOrdersResponse> call, u<MoveToOrdersResponse> response) {
        // Unlike the other callbacks, there is no la() check here. The loading dialog is always
        // closed first.
        Functions.hideLoadingDialog();

        if (response.c()) {
            // On success, the new order id goes to loadOrder on the presenter.
            presenter.loadOrder(response.a().getData().getOrder_id());

        } else {
            BaseResponse error = ErrorUtils.parseError(response);
            presenter.fragment.setErrorMessage(error.getMessage());

        }
    }
}
