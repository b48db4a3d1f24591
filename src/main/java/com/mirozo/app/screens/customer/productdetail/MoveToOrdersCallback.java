package com.mirozo.app.screens.customer.productdetail;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.shoppingcart.orders.MoveToOrdersResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Response;

/**
 * Finishes the buy flow by loading the order created from the cart line.
 */
class MoveToOrdersCallback implements retrofit2.Callback<MoveToOrdersResponse>{
    final ProductDetailPresenter presenter;
    MoveToOrdersCallback(ProductDetailPresenter presenter){
        this.presenter=presenter;
    }

    @Override
    public void onFailure(retrofit2.Call<MoveToOrdersResponse> call, Throwable throwable) {
        Functions.hideLoadingDialog();

        Functions.showDialog(presenter.fragment.getContext(), presenter.fragment.getString(R.string.error_no_internet_connection));


    }

    @Override
    public void onResponse(retrofit2.Call<MoveToOrdersResponse> call, Response<MoveToOrdersResponse> response) {
        // Unlike the other callbacks, there is no isAdded() check here. The loading dialog is always
        // closed first.
        Functions.hideLoadingDialog();

        if (response.isSuccessful()) {
            // On success, the new order id goes to loadOrder on the presenter.
            presenter.loadOrder(response.body().getData().getOrder_id());

        } else {
            BaseResponse error = ErrorUtils.parseError(response);
            presenter.fragment.setErrorMessage(error.getMessage());

        }
    }
}
