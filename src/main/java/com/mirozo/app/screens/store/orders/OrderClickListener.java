package com.mirozo.app.screens.store.orders;

import android.view.View;

import com.mirozo.app.generated_dao.StoreOrderedProduct;

/**
 * Routes a tap on an order card back to the list fragment, which then requests that order's
 * details.
 */
class OrderClickListener implements View.OnClickListener {
    final StoreOrderedProduct order;
    final OrdersAdapter adapter;

    OrderClickListener(OrdersAdapter ordersAdapter, StoreOrderedProduct order) {
        this.adapter = ordersAdapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The order captured when the row was bound is the one sent, not the row's current
        // position.
        this.adapter.ordersFragment.loadOrderDetails(order);
    }
}
