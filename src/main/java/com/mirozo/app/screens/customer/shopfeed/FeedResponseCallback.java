package com.mirozo.app.screens.customer.shopfeed;

import android.util.Log;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.shopfeeds.FeedItems;
import com.mirozo.app.api.shopfeeds.ShopFeedResponse;
import com.mirozo.app.helpers.ErrorUtils;

import h.b_2;
import h.d_2;
import h.u;

import java.util.List;

/**
 * atTop records which loader loadFeeds showed, so the matching one is hidden once a response
 * arrives.
 */
class FeedResponseCallback implements d_2<ShopFeedResponse> {
    final ShopFeedPresenter presenter;
    final boolean atTop;

    FeedResponseCallback(ShopFeedPresenter presenter, boolean atTop) {
        this.presenter = presenter;
        this.atTop = atTop;
    }

    @Override
    public void onFailure(b_2<ShopFeedResponse> call, Throwable t) {
        Log.d("ShopFeedsPresenter", "onFailure " + t.getMessage());
        // The spinner is stopped before the error dialog appears.
        presenter.view4.setRefreshing(false);
        presenter.view4.setErrorMessage(presenter.context4.getString(R.string.error_no_internet_connection));
    }

    @Override
    public void onResponse(b_2<ShopFeedResponse> call, u<ShopFeedResponse> response) {
        presenter.view4.setRefreshing(false);
        Log.d("ShopFeedsPresenter", "onResponse: isSuccessful");
        if (!response.c()) {
            Log.d("ShopFeedsPresenter", "onResponse: error");
            BaseResponse errorResponse = ErrorUtils.parseError(response);
            presenter.view4.setErrorMessage(errorResponse.getMessage());
        } else {
            Log.d("ShopFeedsPresenter", "onResponse: isSuccessful");
            // hasMore must be set before showFeeds, because a null page resets it to false there.
            presenter.view4.setHasMore(response.a().getData().isHas_more());
            List<FeedItems> feeds = response.a().getData().getFeed_items();
            presenter.view4.showFeeds(feeds);
        }

        // The loader is hidden after both a successful and an error response.
        if (this.atTop) {
            presenter.view4.hideLoaderAtTop();
        } else {
            presenter.view4.hideLoader();
        }

    }
}
