/*
 * Handles the reply to a status change. A reply of either kind shows its message, marks the order
 * list for a refresh and refetches this order. A network failure only shows the no-connection text
 * and hides the loading dialog.
 */
package com.mirozo.app.screens.store.orders.detail;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StatusUpdateCallback implements Callback<BaseResponse> {

    final OrderDetailPresenter presenter;
    final long orderId;

    StatusUpdateCallback(OrderDetailPresenter orderDetailPresenter, long orderId) {
        this.presenter = orderDetailPresenter;
        this.orderId = orderId;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        this.presenter.view.setErrorMessage(this.presenter.view.getString(R.string.error_no_internet_connection));
        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (response.isSuccessful()) {
            presenter.view.showSnackbar(response.body().getMessage());
        } else {
            BaseResponse baseResponse = ErrorUtils.parseError(response);
            presenter.view.setErrorMessage(baseResponse.getMessage());
        }

        if (this.presenter.view.ordersFragment != null) {
            presenter.view.ordersFragment.markForRefresh();
        }

        // Refetched after success and error alike, so the screen shows the server's current
        // status; that fetch's callback hides the loading dialog.
        presenter.fetchOrder(orderId);
    }
}
