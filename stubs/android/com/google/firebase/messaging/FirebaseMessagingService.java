/*
 * Stand-in for Firebase messaging's FirebaseMessagingService (the push service can't be had
 * here): an ordinary Android Service. Nothing delivers pushes to it; a test or the start creates
 * the app's subclass and calls onMessageReceived with a RemoteMessage it built.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
