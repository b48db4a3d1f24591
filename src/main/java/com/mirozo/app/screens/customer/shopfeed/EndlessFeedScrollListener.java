/*
 * Asks the presenter for the next feed page when the base endless-scroll listener calls
 * onLoadMore, and uses the fragment's list and paging fields as shared state.
 */
package com.mirozo.app.screens.customer.shopfeed;

import android.util.Log;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mirozo.app.customviews.EndlessRecyclerOnScrollListener;

class EndlessFeedScrollListener extends EndlessRecyclerOnScrollListener {
    final ShopFeedFragment fragment;

    EndlessFeedScrollListener(ShopFeedFragment fragment, StaggeredGridLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int current_page) {
        try {
            // hasMore is cleared right after a request so repeated scroll events send no duplicate
            // load. The response, or a failure, sets it again.
            if (this.fragment.hasMore) {
                // The last item's id is the cursor for the next page. For example, with ten items,
                // last id 42 and count 5, the request becomes loadFeeds(42, 10, false).
                this.fragment.lastFeedId = this.fragment.feedItems.get(this.fragment.feedItems.size() - 1).getId();
                this.fragment.loadedCount += 5L;
                Log.d("ShopFeedFragment", "onLoadMore: " + this.fragment.lastFeedId + " count" + this.fragment.loadedCount);
                this.fragment.presenter.loadFeeds(this.fragment.lastFeedId, this.fragment.loadedCount, false);
                this.fragment.hasMore = false;
            }
        } catch (IndexOutOfBoundsException e) {
            // An empty list makes get(-1) throw, so no load is sent and hasMore stays set.
            Log.e("TAG", "meet a IOOBE in RecyclerView");
        }
    }
}
