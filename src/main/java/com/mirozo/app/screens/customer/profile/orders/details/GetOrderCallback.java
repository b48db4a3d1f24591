/*
 * Receives the order that OrderPresenter.fetchOrder requests again after a submit has succeeded.
 * It closes the progress dialog that submitOrder opened. On a successful status it calls setOrder
 * on the fragment, which rebinds the order with an editable delivery view before the message
 * appears.
 */
package com.mirozo.app.screens.customer.profile.orders.details;

import com.mirozo.app.api.orders.orderdetail.OrderResponse;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last step of a submit: binds the refreshed order and shows the submit message held in
 * presenter.submitMessage.
 */
class GetOrderCallback implements Callback<OrderResponse> {
    final OrderPresenter presenter;

    GetOrderCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<OrderResponse> call, Throwable t) {
        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
        Functions.hideLoadingDialog();
        if (response.isSuccessful()) {
            presenter.fragment.setOrder(response.body().getOrder());
            presenter.fragment.showMessage(presenter.submitMessage);
        }
        Functions.hideLoadingDialog();
    }
}
