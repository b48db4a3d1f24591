/*
 * When Firebase issues a new instance ID token, stores it in the app's private preferences and
 * then sends the local broadcast "registrationComplete". Saving comes first, so a receiver of the
 * broadcast can already read the new token from preferences.
 */
package com.mirozo.app.fcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        String token = FirebaseInstanceId.getInstance().getToken();

        saveToken(token);

        Intent registrationComplete = new Intent("registrationComplete");
        // LocalBroadcastManager delivers only inside this process, so only in-app receivers
        // registered for that action get it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void saveToken(String token) {

        // MODE_PRIVATE keeps it to the app. commit writes synchronously, under key "fcmToken" of the
        // app's preferences file, where Functions.getFcmToken reads it.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("fcmToken", token);
        editor.commit();
    }
}
