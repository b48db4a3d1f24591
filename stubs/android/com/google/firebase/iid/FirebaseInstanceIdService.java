/*
 * Stand-in for Firebase's FirebaseInstanceIdService (no served firebase-iid still has it): an
 * ordinary Android Service. Nothing hands out tokens here; a test or the start creates the app's
 * subclass and calls refreshToken, which makes the token current and runs onTokenRefresh.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    /** Entry point for a test or the start: token becomes FirebaseInstanceId's current one. */
    public void refreshToken(String token) {
        FirebaseInstanceId.getInstance().token = token;
        onTokenRefresh();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
