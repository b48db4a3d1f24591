/*
 * Handles the refetched order that OrderDetailPresenter.fetchOrder requests after a status change.
 * A successful reply replaces the presenter's order and redraws every section of the detail
 * screen. An error reply or a network failure shows a dialog, and in every case the loading dialog
 * is then hidden.
 */
package com.mirozo.app.screens.store.orders.detail;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.store.orders.StoreOrderResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OrderDetailCallback implements Callback<StoreOrderResponse> {

    final OrderDetailPresenter presenter;

    OrderDetailCallback(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<StoreOrderResponse> call, Throwable t) {
        if (this.presenter.view.isAdded()) {
            this.presenter.view.setErrorMessage(this.presenter.view.getString(R.string.error_no_internet_connection));
        }
        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(Call<StoreOrderResponse> call, Response<StoreOrderResponse> response) {
        if (this.presenter.view.isAdded()) {
            if (response.isSuccessful()) {
                // Replacing the presenter's order matters beyond display: getStatusKey reads it,
                // so the next tap on the status button uses the refreshed status.
                presenter.order = response.body().getData();

                // Makes the same calls in the same order as OrderDetailPresenter.showOrder. The
                // fragment's show methods clear their containers first, so redrawing does not
                // duplicate rows.
                this.presenter.view.showStatus(presenter.order.getProducts_status());
                this.presenter.view.showProducts(presenter.order.getProducts(), presenter.order.getProducts_status());
                this.presenter.view.showCustomer(presenter.order.getCustomer());
                this.presenter.view.showDelivery(presenter.order.getDelivery_city_town(), presenter.order.getDelivery_address());
                this.presenter.view.showTotalPrice(presenter.order.getTotal_price());

            } else {
                BaseResponse baseResponse = ErrorUtils.parseError(response);
                this.presenter.view.setErrorMessage(baseResponse.getMessage());

            }
        }
        // Runs whether or not isAdded() holds, so the status-change dialog never stays open after a
        // response.
        Functions.hideLoadingDialog();
    }
}
