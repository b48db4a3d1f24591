/*
 * Receives each page of the store's order list requested by OrdersPresenter.fetchOrders. A
 * successful page updates the fragment's hasMore flag, hands non-empty results to addOrders and
 * saves the page to SessionManager. An error reply or a network failure shows a dialog instead.
 */
package com.mirozo.app.screens.store.orders;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.store.orders.StoreOrdersResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.StoreOrderedProduct;
import com.mirozo.app.helpers.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Handles one page of store orders. The firstPage flag is passed to
 * addOrders as its clear argument, and only an empty first page shows the empty view.
 */
class OrdersCallback implements Callback<StoreOrdersResponse> {

    final OrdersPresenter presenter;
    final boolean firstPage;

    OrdersCallback(OrdersPresenter ordersPresenter, boolean firstPage) {
        this.presenter = ordersPresenter;
        this.firstPage = firstPage;
    }

    @Override
    public void onFailure(Call<StoreOrdersResponse> call, Throwable t) {
        // The error is only shown while isAdded() holds on the fragment.
        if (this.presenter.fragment.isAdded()) {
            this.presenter.fragment.showError(this.presenter.fragment.getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void onResponse(Call<StoreOrdersResponse> call, Response<StoreOrdersResponse> response) {
        // All handling, including the session save, is skipped once the fragment is detached,
        // because its views and context are needed.
        if (this.presenter.fragment.isAdded()) {
            if (response.isSuccessful()) {
                final List<StoreOrderedProduct> orders = response.body().getData().getOrders();

                // Set before the orders are added, so the scroll listener's next onLoadMore sees
                // whether the server has a further page.
                this.presenter.fragment.hasMore = response.body().getData().isHas_more();
                if (orders != null && orders.size() > 0) {
                    this.presenter.fragment.addOrders(orders, firstPage);
                } else if (firstPage) {
                    this.presenter.fragment.setEmptyView();
                }
                SessionManager.getInstance().setStoreOrders(orders);

            } else {
                BaseResponse baseResponse = ErrorUtils.parseError(response);
                this.presenter.fragment.showError(baseResponse.getMessage());

            }
        }
    }
}
