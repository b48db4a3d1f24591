/*
 * Scroll listener for the category products list, built on EndlessRecyclerOnScrollListener with
 * the fragment's LinearLayoutManager.
 */
package com.mirozo.app.screens.customer.products;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mirozo.app.customviews.EndlessRecyclerOnScrollListener;

class EndlessProductsScrollListener extends EndlessRecyclerOnScrollListener {
    final CategoryProductsFragment fragment;

    EndlessProductsScrollListener(CategoryProductsFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int current_page) {
        // Each onLoadMore call only clears the fragment's hasMore flag when it is set.
        if (fragment.hasMore) {
            fragment.hasMore = false;
        }
    }
}
