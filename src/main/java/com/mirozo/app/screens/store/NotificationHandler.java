/*
 * Turns a parsed push notification into navigation in the store screen. handleNotification picks a
 * step from the action code. Some steps load an order or a shop feed item from the server, and
 * StoreOrderCallback or ShopFeedItemCallback then open it through the activity and close the
 * progress dialog shown here. Another step opens a user profile at once.
 */
package com.mirozo.app.screens.store;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.orders.orderdetail.GetOrder;
import com.mirozo.app.api.shopfeeds.GetShopFeeds;
import com.mirozo.app.api.shopfeeds.ShopFeedItemStoreResponse;
import com.mirozo.app.api.store.orders.StoreOrderResponse;
import com.mirozo.app.fcm.FcmDataResponse;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.base.ScreenPresenter;

class NotificationHandler extends ScreenPresenter {

    StoreToolbarActivity activity;

    NotificationHandler(StoreToolbarActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Shows a progress dialog before the asynchronous request; StoreOrderCallback hides it on both
     * success and failure.
     */
    private void loadStoreOrder(long orderId) {
        Functions.showProgressDialog(this.activity, true);

        GetOrder getOrder = MyRetrofitInterceptor.create(GetOrder.class);
        retrofit2.Call<StoreOrderResponse> getOrderCall =
                getOrder.getStoreOrder(Functions.getAccessToken(), orderId);

        getOrderCall.enqueue(new StoreOrderCallback(this));
    }

    /**
     * A null response does nothing, and so does any action code other than 1, 4, 5 and 6. Codes 4
     * and 6 take the same path.
     */
    void handleNotification(FcmDataResponse fcmDataResponse) {
        if (fcmDataResponse != null) {
            switch (fcmDataResponse.getActionCode()) {
                case 1:
                    loadStoreOrder(fcmDataResponse.getOrderId());
                    break;

                case 4:
                    loadShopFeedItem(fcmDataResponse.getShopFeedItemId());
                    break;

                case 5:
                    openUserProfile(fcmDataResponse.getUsername());
                    break;

                case 6:
                    loadShopFeedItem(fcmDataResponse.getShopFeedItemId());
                    break;
            }
        }
    }

    private void openUserProfile(String username) {
        activity.openUserProfile(username);
    }

    /**
     * The progress dialog shown here is closed by ShopFeedItemCallback once the request ends.
     */
    private void loadShopFeedItem(long shopFeedItemId) {
        Functions.showProgressDialog(this.activity, true);

        GetShopFeeds getShopFeeds = MyRetrofitInterceptor.create(GetShopFeeds.class);
        retrofit2.Call<ShopFeedItemStoreResponse> getShopFeedCall =
                getShopFeeds.getShopFeedItemStore(Functions.getAccessToken(), shopFeedItemId);

        getShopFeedCall.enqueue(new ShopFeedItemCallback(this));
    }
}
