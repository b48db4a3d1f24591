/*
 * Handles the two local broadcasts the activity registers it for. On registrationComplete it
 * subscribes the device to the Firebase Messaging topic global. On pushNotification it reads the
 * notificationContent extra when present.
 */
package com.mirozo.app.screens.customer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RegistrationReceiver extends BroadcastReceiver {
    final CustomerToolbarActivity activity;
    RegistrationReceiver(CustomerToolbarActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {

        // The registered filters deliver only these two actions, so getAction() is non-null here.
        if (intent.getAction().equals("registrationComplete")) {
            com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("global");

        } else if (intent.getAction().equals("pushNotification")) {
            // new push notification is received
            if(intent.hasExtra("notificationContent")){
                com.google.firebase.messaging.RemoteMessage message = intent.getParcelableExtra("notificationContent");
            }
        }
    }
}
