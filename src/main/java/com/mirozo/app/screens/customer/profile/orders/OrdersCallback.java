/*
 * Handles each page of the paginated orders request. On success it records whether the server
 * reports more pages. It then appends the new orders to the fragment, or shows the empty state if
 * the page is empty and nothing was loaded before. A server error is parsed and shown as a dialog,
 * and a network failure shows the no-connection message.
 */
package com.mirozo.app.screens.customer.profile.orders;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.orders.OrdersResponse;
import com.mirozo.app.generated_dao.Order;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

class OrdersCallback implements Callback<OrdersResponse> {

    final OrdersPresenter presenter;

    OrdersCallback(OrdersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<OrdersResponse> call, Throwable t) {
        presenter.fragment.showError(presenter.fragment.getString(R.string.error_no_internet_connection));
    }

    @Override
    public void onResponse(Call<OrdersResponse> call, Response<OrdersResponse> response) {
        Functions.hideLoadingDialog();
        if (response.isSuccessful()) {
            List<Order> orders = response.body().getData().getOrders();
            // The flag is stored before any orders are appended, so the scroll listener's next
            // load check sees the value from this page.
            presenter.fragment.hasMore = response.body().getData().isHas_more();
            // A null or empty page appends nothing; the empty state shows only when no orders
            // were loaded before.
            if (orders != null && orders.size() > 0) {
                presenter.fragment.addOrders(orders);
            } else if (presenter.fragment.orders.isEmpty()) {
                presenter.fragment.showEmptyState();
            }
        } else {
            BaseResponse error = ErrorUtils.parseError(response);
            presenter.fragment.showError(error.getMessage());
        }
    }
}
