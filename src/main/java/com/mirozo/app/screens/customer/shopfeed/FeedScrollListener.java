/*
 * Scroll listener attached to the feed list alongside the endless loader. It changes no state: the
 * state callback only reads a child's offset, and onScrolled just defers to the base class.
 */
package com.mirozo.app.screens.customer.shopfeed;

import androidx.recyclerview.widget.RecyclerView;

class FeedScrollListener extends RecyclerView.OnScrollListener {
    final ShopFeedFragment fragment;

    FeedScrollListener(ShopFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (recyclerView != null && recyclerView.getChildCount() != 0) {
            // The top offset of the first child is read but not used.
            recyclerView.getChildAt(0).getTop();
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

}
