package com.mirozo.app.fcm;

import android.content.Intent;
import android.content.SharedPreferences;

import b.m.a.b_2;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Persists the instance ID token and then announces it with a local broadcast.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void a() {
        super.a();

        String token = FirebaseInstanceId.b().c();

        // The token is written before the broadcast, so receivers can read it from preferences.
        saveToken(token);

        // Receivers match on the exact action string "registrationComplete".
        Intent registrationComplete = new Intent("registrationComplete");
        b_2.a(this).a(registrationComplete);
    }

    private void saveToken(String token) {

        // Mode 0 is private to the app. commit writes synchronously, under key "fcmToken".
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("ah_firebase", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("fcmToken", token);
        editor.commit();
    }
}
