/*
 * Handles the order-detail request that the presenter starts after opening a loading dialog. Both
 * outcomes close that dialog. On success the order from the response body goes to the fragment,
 * which opens the detail screen. On a server error the error is parsed into a message that is
 * shown in a dialog.
 */
package com.mirozo.app.screens.customer.profile.orders;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.orders.orderdetail.OrderResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OrderDetailCallback implements Callback<OrderResponse> {
    final OrdersPresenter presenter;

    OrderDetailCallback(OrdersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<OrderResponse> call, Throwable t) {
        // Any network failure closes the progress dialog and shows the same no-connection
        // message, whatever the throwable.
        Functions.hideLoadingDialog();
        presenter.fragment.showError(presenter.fragment.getString(R.string.error_no_internet_connection));
    }

    @Override
    public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
        Functions.hideLoadingDialog();
        if (response.isSuccessful()) {
            presenter.fragment.openOrderDetail(response.body().getOrder());
        } else {
            // Error bodies are parsed separately because Retrofit leaves body() null for non-2xx
            // responses.
            BaseResponse error = ErrorUtils.parseError(response);
            presenter.fragment.showError(error.getMessage());
        }
    }
}
