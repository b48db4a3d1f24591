/*
 * Stand-in for Firebase's FirebaseInstanceId (no served firebase-iid has the API the app uses):
 * getToken returns the token last handed to FirebaseInstanceIdService.refreshToken, or null before
 * any.
 */
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }
}
