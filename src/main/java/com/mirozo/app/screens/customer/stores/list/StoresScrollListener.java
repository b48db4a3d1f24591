package com.mirozo.app.screens.customer.stores.list;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mirozo.app.customviews.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;

/**
 * Fetches the next page when the list is scrolled near its end.
 */
class StoresScrollListener extends EndlessRecyclerOnScrollListener {

    final StoresFragment fragment;

    StoresScrollListener(StoresFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }


    @Override
    public void onLoadMore(int current_page) {

        // hasMore is cleared at once so more scroll events can't send the same page twice. The
        // response, or a failure, sets it again.
        if (fragment.hasMore && fragment.stores.size() > 0) {
            // The last store's id is the cursor. An empty list sends nothing.
            fragment.presenter.loadStores(fragment.stores.get(fragment.stores.size() - 1).getId(), fragment.categoryIds, fragment.regionIds, false, new ArrayList<>());
            fragment.hasMore = false;
        }
    }
}
