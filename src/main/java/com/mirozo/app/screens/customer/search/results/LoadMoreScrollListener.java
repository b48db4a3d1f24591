/*
 * Loads further search pages as the list scrolls: when the base listener asks for more, this
 * advances the fragment's page counter and asks the presenter for that page.
 */
package com.mirozo.app.screens.customer.search.results;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mirozo.app.customviews.EndlessRecyclerOnScrollListener;

class LoadMoreScrollListener extends EndlessRecyclerOnScrollListener {

    final SearchResultsFragment fragment;

    LoadMoreScrollListener(SearchResultsFragment fragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int current_page) {
        // current_page is ignored; only hasMore from the latest response decides whether another
        // page is requested.
        if (fragment.hasMore) {
            fragment.page += 1;
            fragment.presenter.loadStores(fragment.page);
        }
    }

}
