/*
 * Handles the result of AddedToCartDialog.loadOrder. Every path first hides the loading dialog. A
 * 2xx reply's order goes to the view, while other replies and transport failures become an error
 * message on the view.
 */
package com.mirozo.app.mvp.order.presenter;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.orders.orderdetail.OrderResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OrderLoadCallback implements Callback<OrderResponse> {
    final AddedToCartDialog dialog;

    OrderLoadCallback(AddedToCartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<OrderResponse> call, Throwable t) {
        // Any transport failure, whatever its cause, is reported as the no-internet message.
        Functions.hideLoadingDialog();
        dialog.view.setErrorMessage(dialog.context.getString(R.string.error_no_internet_connection));
    }

    @Override
    public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
        Functions.hideLoadingDialog();
        // isSuccessful is true for HTTP 2xx only. Other codes carry an error body instead of an
        // OrderResponse.
        if (response.isSuccessful()) {
            dialog.view.showOrder(response.body().getOrder());

        } else {
            // Turns the error body into a BaseResponse so that its message can be shown.
            BaseResponse baseResponse = ErrorUtils.parseError(response);
            dialog.view.setErrorMessage(baseResponse.getMessage());
        }
    }
}
