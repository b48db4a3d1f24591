package com.mirozo.app.screens.store;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.shopfeeds.ShopFeedItemStoreResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import h.u;

/**
 * Handles the shop feed item request started by NotificationHandler and opens the returned item in
 * CommentsScreen.
 */
class ShopFeedItemCallback implements h.d_2<ShopFeedItemStoreResponse> {

    final NotificationHandler handler;

    ShopFeedItemCallback(NotificationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(h.b_2<ShopFeedItemStoreResponse> call, Throwable t) {
        handler.activity.showErrorDialog(this.handler.activity.getString(R.string.error_no_internet_connection));
        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(h.b_2<ShopFeedItemStoreResponse> call, u<ShopFeedItemStoreResponse> res) {
        if (res.c()) {

            handler.activity.openNotificationFragment(res.a().getData());

        } else {
            BaseResponse response = ErrorUtils.parseError(res);
            handler.activity.showErrorDialog(response.getMessage());
        }
        // Hidden on both branches, as in onFailure, so the loader shown before the call always
        // closes.
        Functions.hideLoadingDialog();
    }
}
