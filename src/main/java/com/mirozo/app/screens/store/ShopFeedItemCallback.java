/*
 * Retrofit callback for the shop feed item a notification points at. On success the item opens in
 * a comments screen through the activity; otherwise an error dialog appears.
 */
package com.mirozo.app.screens.store;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.shopfeeds.ShopFeedItemStoreResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Response;

class ShopFeedItemCallback implements retrofit2.Callback<ShopFeedItemStoreResponse> {

    final NotificationHandler handler;

    ShopFeedItemCallback(NotificationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(retrofit2.Call<ShopFeedItemStoreResponse> call, Throwable t) {
        handler.activity.showErrorDialog(this.handler.activity.getString(R.string.error_no_internet_connection));
        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(retrofit2.Call<ShopFeedItemStoreResponse> call, Response<ShopFeedItemStoreResponse> res) {
        if (res.isSuccessful()) {

            // The body's data is passed on as the feed item for openNotificationFragment.
            handler.activity.openNotificationFragment(res.body().getData());

        } else {
            BaseResponse response = ErrorUtils.parseError(res);
            handler.activity.showErrorDialog(response.getMessage());
        }
        // The progress dialog from loadShopFeedItem is hidden in every outcome, after the screen
        // or the error has been shown.
        Functions.hideLoadingDialog();
    }
}
