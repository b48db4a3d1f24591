/*
 * Stand-in for Firebase messaging's FirebaseMessaging (the push service can't be had here): there
 * is no service to subscribe with, so subscribing does nothing.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void subscribeToTopic(String topic) {
    }
}
