/*
 * Loads the next page when EndlessRecyclerOnScrollListener reports the end of the list, using the
 * last loaded order's id as the anchor.
 */
package com.mirozo.app.screens.store.orders;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mirozo.app.customviews.EndlessRecyclerOnScrollListener;

class OrdersScrollListener extends EndlessRecyclerOnScrollListener {

    final OrdersFragment fragment;

    OrdersScrollListener(OrdersFragment ordersFragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = ordersFragment;
    }

    @Override
    public void onLoadMore(int currentPage) {
        // Expects at least one loaded order whenever hasMore is true.
        if (this.fragment.hasMore) {
            this.fragment.presenter.fetchOrders(this.fragment.orders.get(this.fragment.orders.size() - 1).getId(), false);
        }
    }
}
