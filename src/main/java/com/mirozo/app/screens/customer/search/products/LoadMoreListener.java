/*
 * Fetches the next result page when the list scrolls to its end, but only while the last response
 * said more pages exist.
 */
package com.mirozo.app.screens.customer.search.products;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mirozo.app.customviews.EndlessRecyclerOnScrollListener;

class LoadMoreListener extends EndlessRecyclerOnScrollListener {

    final ProductResultsFragment fragment;

    LoadMoreListener(ProductResultsFragment fragment, LinearLayoutManager manager) {
        super(manager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int current_page) {
        if (fragment.hasMore) {
            // Advances and uses the fragment's own page counter, not the current_page passed in by
            // the base listener.
            fragment.page++;
            fragment.searchLoader.loadPage(fragment.page);
        }
    }
}
