/*
 * Handles the reply to the detail request that OrdersPresenter.fetchOrderDetails sends for a
 * tapped row. Success opens the detail screen with the order from the response body. An error
 * reply shows the server's message, and a network failure shows the no-connection text. In every
 * case the progress dialog is then hidden.
 */
package com.mirozo.app.screens.store.orders;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.store.orders.StoreOrderResponse;
import com.mirozo.app.generated_dao.StoreOrderedProduct;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OrderCallback implements Callback<StoreOrderResponse> {

    final OrdersPresenter presenter;

    OrderCallback(OrdersPresenter ordersPresenter) {
        this.presenter = ordersPresenter;
    }

    @Override
    public void onFailure(Call<StoreOrderResponse> call, Throwable t) {
        if (this.presenter.fragment.isAdded()) {
            this.presenter.fragment.showError(this.presenter.fragment.getString(R.string.error_no_internet_connection));
        }
        // Outside the isAdded() check, so the progress dialog from fetchOrderDetails is always
        // dismissed.
        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(Call<StoreOrderResponse> call, Response<StoreOrderResponse> response) {
        // Screen updates run only while the fragment is attached, because showing dialogs and
        // opening a fragment need its context and activity.
        if (this.presenter.fragment.isAdded()) {
            if (response.isSuccessful()) {
                final StoreOrderedProduct orderedProduct = response.body().getData();

                this.presenter.fragment.openOrderDetail(orderedProduct);

            } else {
                BaseResponse baseResponse = ErrorUtils.parseError(response);
                this.presenter.fragment.showError(baseResponse.getMessage());

            }
        }
        Functions.hideLoadingDialog();
    }
}
