/*
 * Stores a fetched wish list in the session and asks the view to re-mark feed items.
 */
package com.mirozo.app.screens.customer.shopfeed;

import com.mirozo.app.api.wishlist.WishListResponse;
import com.mirozo.app.database.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WishListResponseCallback implements Callback<WishListResponse> {
    final ShopFeedPresenter presenter;

    WishListResponseCallback(ShopFeedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<WishListResponse> call, Response<WishListResponse> response) {
        if (response.isSuccessful()) {
            // A missing body or list keeps the stored list, yet the view still refreshes against
            // it.
            if (response.body() != null && response.body().getWishListItems() != null) {
                SessionManager.getInstance().saveWishListItems(response.body().getWishListItems());
            }

            presenter.feedView.refreshWishListState();
        }

    }

    /**
     * Failures are ignored, and the session keeps its previous wish list.
     */
    @Override
    public void onFailure(Call<WishListResponse> call, Throwable t) {
    }
}
