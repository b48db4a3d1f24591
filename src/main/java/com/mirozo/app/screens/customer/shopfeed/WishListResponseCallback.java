package com.mirozo.app.screens.customer.shopfeed;

import com.mirozo.app.api.wishlist.WishListResponse;
import com.mirozo.app.database.SessionManager;

import h.b_2;
import h.d_2;
import h.u;

/**
 * Stores the fetched wish list in the session, then redraws the feed's wish list flags.
 */
class WishListResponseCallback implements d_2<WishListResponse> {
    final ShopFeedPresenter presenter;

    WishListResponseCallback(ShopFeedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(b_2<WishListResponse> call, u<WishListResponse> response) {
        if (response.c()) {
            // A missing body or list leaves the stored wish list unchanged, but the flags are
            // still refreshed. Error responses and failures change nothing.
            if (response.a() != null && response.a().getWishListItems() != null) {
                SessionManager.getInstance().saveWishListItems(response.a().getWishListItems());
            }

            presenter.view4.refreshWishListState();
        }

    }

    @Override
    public void onFailure(b_2<WishListResponse> call, Throwable t) {
    }
}
