/*
 * Handles the reply to one feed page request made by ShopFeedPresenter.loadFeeds. Every outcome
 * stops the swipe spinner and hides the loader that loadFeeds showed, chosen by atTop. A success
 * passes the has-more flag and the items to the view, while a failure or an error response shows a
 * message dialog.
 */
package com.mirozo.app.screens.customer.shopfeed;

import android.util.Log;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.shopfeeds.FeedItems;
import com.mirozo.app.api.shopfeeds.ShopFeedResponse;
import com.mirozo.app.helpers.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

class FeedResponseCallback implements Callback<ShopFeedResponse> {
    final ShopFeedPresenter presenter;
    /**
     * True for the first load and for refreshes, false for pages asked for by scrolling.
     */
    final boolean atTop;

    FeedResponseCallback(ShopFeedPresenter presenter, boolean atTop) {
        this.presenter = presenter;
        this.atTop = atTop;
    }

    @Override
    public void onFailure(Call<ShopFeedResponse> call, Throwable t) {
        Log.d("ShopFeedsPresenter", "onFailure " + t.getMessage());
        presenter.feedView.setRefreshing(false);
        presenter.feedView.setErrorMessage(presenter.screenContext.getString(R.string.error_no_internet_connection));
        // The loader that was shown is hidden; a failed page lets the next scroll ask for it again.
        if (this.atTop) {
            presenter.feedView.hideLoaderAtTop();
        } else {
            presenter.feedView.hideLoader();
            presenter.feedView.setHasMore(true);
        }
    }

    @Override
    public void onResponse(Call<ShopFeedResponse> call, Response<ShopFeedResponse> response) {
        presenter.feedView.setRefreshing(false);
        Log.d("ShopFeedsPresenter", "onResponse: isSuccessful");
        if (!response.isSuccessful()) {
            Log.d("ShopFeedsPresenter", "onResponse: error");
            // Unlike onFailure, this path leaves hasMore unchanged, so after a scroll load it
            // stays false.
            BaseResponse errorResponse = ErrorUtils.parseError(response);
            presenter.feedView.setErrorMessage(errorResponse.getMessage());
        } else {
            Log.d("ShopFeedsPresenter", "onResponse: isSuccessful");
            // setHasMore runs before showFeeds because showFeeds clears the flag again when the
            // item list is null.
            presenter.feedView.setHasMore(response.body().getData().isHas_more());
            List<FeedItems> feeds = response.body().getData().getFeed_items();
            presenter.feedView.showFeeds(feeds);
        }

        // On success the new items are appended after the placeholder first, and then hideLoader
        // finds the placeholder by its index and removes it.
        if (this.atTop) {
            presenter.feedView.hideLoaderAtTop();
        } else {
            presenter.feedView.hideLoader();
        }

    }
}
