/*
 * Starts both order requests through Retrofit with the user's access token. Each request finishes
 * asynchronously in its own callback, which updates the fragment.
 */
package com.mirozo.app.screens.customer.profile.orders;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.orders.GetOrders;
import com.mirozo.app.api.orders.orderdetail.GetOrder;
import com.mirozo.app.helpers.Functions;

public class OrdersPresenter {
    OrdersFragment fragment;

    public OrdersPresenter(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * last_order_id is the id of the last order already listed, or 0 for the first page.
     */
    public void loadOrders(long last_order_id) {
        MyRetrofitInterceptor.create(GetOrders.class)
                .getOrders(
                        Functions.getAccessToken(),
                        last_order_id
                ).enqueue(new OrdersCallback(this));
    }

    public void loadOrderDetail(long orderId) {
        // Opens the dialog that OrderDetailCallback closes in both outcomes.
        Functions.showProgressDialog(fragment.getContext(), true);
        MyRetrofitInterceptor.create(GetOrder.class)
                .getOrder(Functions.getAccessToken(), orderId)
                .enqueue(new OrderDetailCallback(this));
    }
}
