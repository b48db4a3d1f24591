/*
 * Chooses the start screen at launch and passes any message data from the launch extras on to it.
 * route picks the store or customer toolbar activity from the current user mode. It copies the
 * known keys into an FcmDataResponse attached to the intent, then hands the intent to the
 * navigator.
 */
package com.mirozo.app.screens.mutual.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mirozo.app.fcm.FcmDataResponse;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.CustomerToolbarActivity;
import com.mirozo.app.screens.store.StoreToolbarActivity;

public class LaunchPresenter {
    private LaunchNavigator navigator;
    private Context context;

    public LaunchPresenter(Context context, LaunchNavigator navigator) {
        this.navigator = navigator;
        this.context = context;
    }

    public void route(Bundle bundle) {
        Intent intent;

        if (!Functions.isCustomerNow()) {
            intent = new Intent(context, StoreToolbarActivity.class);
        } else {
            intent = new Intent(context, CustomerToolbarActivity.class);
        }

        // A null bundle skips this block, and the intent goes out without fcmDataResponse.
        if (bundle != null) {
            FcmDataResponse fcmDataResponse = new FcmDataResponse();
            try {
                if (bundle.containsKey("order_id")) {
                    fcmDataResponse.setOrderId(Long.parseLong(bundle.getString("order_id")));
                }
                // action_code is the one key read unconditionally: if it is absent or not numeric
                // the parse throws, the catch swallows it, and the intent is sent without the
                // extra, as with any malformed id.
                fcmDataResponse.setActionCode(Integer.parseInt(bundle.getString("action_code")));
                if (bundle.containsKey("ordered_product_id")) {
                    fcmDataResponse.setOrderedProductId(Long.parseLong(bundle.getString("ordered_product_id")));
                }

                if (bundle.containsKey("shop_feed_item_id")) {
                    fcmDataResponse.setShopFeedItemId(Long.parseLong(bundle.getString("shop_feed_item_id")));
                }

                if (bundle.containsKey("username")) {
                    fcmDataResponse.setUsername(bundle.getString("username"));
                }

                // Attached only after every parse has succeeded, so the target sees either a
                // complete payload or none.
                intent.putExtra("fcmDataResponse", fcmDataResponse);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        navigator.navigate(intent);
    }

}
