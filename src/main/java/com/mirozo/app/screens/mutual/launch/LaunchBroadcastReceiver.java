package com.mirozo.app.screens.mutual.launch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Holds the activity it was made for; it reacts only to the two actions MainActivity registers.
 */
class LaunchBroadcastReceiver extends BroadcastReceiver {

    final MainActivity activity;

    LaunchBroadcastReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // checking for type intent filter
        if (intent.getAction().equals("registrationComplete")) {
            // registration finished: hand the app-wide `global` topic to Firebase Messaging
            FirebaseMessaging.getInstance().subscribeToTopic("global");
        } else if (intent.getAction().equals("pushNotification")) {
            // nothing to do for push notifications here
        }
    }
}
