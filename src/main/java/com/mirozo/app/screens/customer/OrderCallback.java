/*
 * Retrofit callback for the order fetch. A successful response opens the order details screen, an
 * error status shows the server's message, and a failed call shows a no-connection message. Each
 * path ends by hiding the loading dialog.
 */
package com.mirozo.app.screens.customer;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.orders.orderdetail.OrderResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Response;

class OrderCallback implements retrofit2.Callback<OrderResponse>{
    final FcmHandler handler;
    OrderCallback(FcmHandler handler){
        this.handler = handler;
    }
    @Override
    public void onFailure(retrofit2.Call<OrderResponse> call, Throwable t) {
        handler.activity.showMessageDialog(handler.activity.getString(R.string.error_no_internet_connection));
        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(retrofit2.Call<OrderResponse> call, Response<OrderResponse> response) {
        if(response.isSuccessful()) {
            // Retrofit gives a body only for successful responses, so the body is read only in
            // this branch.
            handler.activity.openOrderDetail(response.body().getOrder());
        }
        else {
            // When response.isSuccessful() is false, the error body is parsed into a BaseResponse and its
            // message is shown.
            BaseResponse baseResponse = ErrorUtils.parseError(response);
            handler.activity.showMessageDialog(baseResponse.getMessage());
        }
        Functions.hideLoadingDialog();
    }
}
