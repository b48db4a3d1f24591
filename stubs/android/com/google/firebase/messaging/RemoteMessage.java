/*
 * Stand-in for Firebase messaging's RemoteMessage (the push service can't be had here): a push
 * message made by a test or the start from a data map and a notification title and body, and
 * handed to the app's FirebaseMessagingService. It is Parcelable, since the app sends it on as an
 * Intent extra.
 */
package com.google.firebase.messaging;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Only data, title and body are carried and parcelled, unlike the library's message, which also
 * has a message id, sent time and more.
 */
public class RemoteMessage implements Parcelable {

    public static final Parcelable.Creator<RemoteMessage> CREATOR = new MessageCreator();

    private final Map<String, String> data;
    private final Notification notification;

    /**
     * A message with the given data; it has a notification part when title or body is non-null.
     */
    public RemoteMessage(Map<String, String> data, String title, String body) {
        this.data = new HashMap<>(data);
        this.notification = (title != null || body != null) ? new Notification(title, body) : null;
    }

    /** No sender is known here. */
    public String getFrom() {
        return null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(data);
        dest.writeString(notification != null ? notification.getTitle() : null);
        dest.writeString(notification != null ? notification.getBody() : null);
    }

    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    private static class MessageCreator implements Parcelable.Creator<RemoteMessage> {

        @Override
        public RemoteMessage createFromParcel(Parcel source) {
            Map<String, String> data = new HashMap<>();
            source.readMap(data, RemoteMessage.class.getClassLoader());
            String title = source.readString();
            String body = source.readString();
            return new RemoteMessage(data, title, body);
        }

        @Override
        public RemoteMessage[] newArray(int size) {
            return new RemoteMessage[size];
        }
    }
}
