/*
 * Handles broadcasts sent to the store toolbar screen. A "registrationComplete" action subscribes
 * the device to the "global" Firebase Cloud Messaging topic. A "pushNotification" action reloads
 * the store info in the background for the held activity. Any other action is ignored.
 */
package com.mirozo.app.screens.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.mirozo.app.helpers.BackgroundCalls;

class StoreToolbarPushReceiver extends  BroadcastReceiver {
    /**
     * The activity passed to the background store-info load on each push.
     */
    final StoreToolbarActivity activity;
    StoreToolbarPushReceiver(StoreToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("registrationComplete")) {
            FirebaseMessaging.getInstance().subscribeToTopic("global");


        } else if (intent.getAction().equals("pushNotification")) {
            // A push tells of a new notification: the store's profile brings the unread count.
            BackgroundCalls.loadStoreInfo(activity);

            if(intent.hasExtra("notificationContent")){
                com.google.firebase.messaging.RemoteMessage notification = intent.getParcelableExtra("notificationContent");
            }
        }
    }
}
