/*
 * Retrofit callback for a store order fetched because of a notification. Success opens the order
 * detail screen with the returned data, and any failure shows an error dialog.
 */
package com.mirozo.app.screens.store;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.store.orders.StoreOrderResponse;
import com.mirozo.app.generated_dao.StoreOrderedProduct;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Response;

class StoreOrderCallback implements retrofit2.Callback<StoreOrderResponse> {

    final NotificationHandler handler;

    StoreOrderCallback(NotificationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(retrofit2.Call<StoreOrderResponse> call, Throwable t) {
        handler.activity.showErrorDialog(this.handler.activity.getString(R.string.error_no_internet_connection));
        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(retrofit2.Call<StoreOrderResponse> call, Response<StoreOrderResponse> res) {
        if (res.isSuccessful()) {

            // getData gives the ordered product, which the detail fragment receives as a
            // serializable argument named order.
            StoreOrderedProduct orderedProduct = res.body().getData();
            handler.activity.openOrderDetail(orderedProduct);

        } else {
            BaseResponse response = ErrorUtils.parseError(res);
            handler.activity.showErrorDialog(response.getMessage());
        }
        // Hides the progress dialog that loadStoreOrder opened, on success and error alike.
        Functions.hideLoadingDialog();
    }
}
