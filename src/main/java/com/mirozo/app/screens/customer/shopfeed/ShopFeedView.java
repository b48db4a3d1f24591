/*
 * Calls that the presenter and its callbacks make on the feed screen, on top of the inherited
 * loader and wish-list calls; ShopFeedFragment implements them.
 */
package com.mirozo.app.screens.customer.shopfeed;

import com.mirozo.app.api.shopfeeds.FeedItems;
import com.mirozo.app.screens.LoadableView;
import com.mirozo.app.screens.customer.WishListView;

import java.util.List;

public interface ShopFeedView extends WishListView, LoadableView {
    void showFeeds(List<FeedItems> feeds);

    void setRefreshing(boolean value);

    void refreshWishListState();
}
