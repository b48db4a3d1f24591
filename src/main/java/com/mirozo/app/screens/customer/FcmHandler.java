/*
 * Turns parsed push data into navigation. Action codes 2 and 3 fetch an order and open its
 * details, 4 and 6 fetch a shop feed item and open its comments, and any other code does nothing.
 * Each fetch shows a progress dialog, sends an authorized request asynchronously and passes the
 * result to a callback holding this handler. Extending ScreenPresenter means that constructing it
 * starts a token refresh.
 */
package com.mirozo.app.screens.customer;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.orders.orderdetail.GetOrder;
import com.mirozo.app.api.orders.orderdetail.OrderResponse;
import com.mirozo.app.api.shopfeeds.GetShopFeeds;
import com.mirozo.app.api.shopfeeds.ShopFeedItemResponse;
import com.mirozo.app.fcm.FcmDataResponse;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.base.ScreenPresenter;

class FcmHandler extends ScreenPresenter{
    CustomerToolbarActivity activity;
    FcmHandler(CustomerToolbarActivity activity){
        super(activity);
        this.activity = activity;
    }

    /**
     * The progress dialog stays up until OrderCallback hides it, on both response and failure.
     */
    private void loadOrder(long orderId) {
        Functions.showProgressDialog(activity, true);
        GetOrder getOrder = MyRetrofitInterceptor.create(GetOrder.class);
        retrofit2.Call<OrderResponse> call = getOrder.getOrder(Functions.getAccessToken(), orderId);
        call.enqueue(new OrderCallback(this));
    }


    void handleFcmMessage(FcmDataResponse fcmDataResponse) {

        switch (fcmDataResponse.getActionCode()) {
            case 2:
                loadOrder(fcmDataResponse.getOrderId());
                break;
            case 3:
                loadOrder(fcmDataResponse.getOrderId());
                break;
            case 4:
            case 6:
                loadShopFeedItem(fcmDataResponse.getShopFeedItemId());
                break;
            default:
                break;
        }
    }


    /**
     * Same pattern as loadOrder; ShopFeedCallback hides the dialog in every outcome.
     */
    private void loadShopFeedItem(long shopFeedItemId) {
        Functions.showProgressDialog(activity, true);
        GetShopFeeds getFeedItem = MyRetrofitInterceptor.create(GetShopFeeds.class);
        retrofit2.Call<ShopFeedItemResponse> call = getFeedItem.getShopFeedItem(Functions.getAccessToken(), shopFeedItemId);
        call.enqueue(new ShopFeedCallback(this));
    }
}
