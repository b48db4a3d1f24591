/*
 * Pagination trigger: when the base endless-scroll listener reports the end of the list, it
 * requests the page after the last loaded order, unless the server said no more remain.
 */
package com.mirozo.app.screens.customer.profile.orders;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mirozo.app.customviews.EndlessRecyclerOnScrollListener;

class OrdersScrollListener extends EndlessRecyclerOnScrollListener {

    final OrdersFragment fragment;

    OrdersScrollListener(OrdersFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int current_page) {
        // Load the next page starting after the last loaded order
        if (fragment.hasMore) {
            // The current_page count is ignored, because paging is keyed by order id.
            fragment.presenter.loadOrders(
                    fragment.orders.get(fragment.orders.size() - 1).getId());
        }
    }
}
