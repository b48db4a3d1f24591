/*
 * Row click handler that logs the tap and asks the adapter's fragment to request details for the
 * captured order, which the fragment passes to its presenter.
 */
package com.mirozo.app.screens.customer.profile.orders;

import android.view.View;

import com.mirozo.app.generated_dao.Order;

class OrderClickListener implements View.OnClickListener {
    final OrdersAdapter adapter;
    final Order order;

    OrderClickListener(OrdersAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        System.out.println("on order click");
        adapter.fragment.requestOrderDetail(order);
    }
}
