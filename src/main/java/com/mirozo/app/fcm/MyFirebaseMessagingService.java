/*
 * Receives Firebase push messages, logs the sender and any data payload, and turns messages that
 * carry a notification part into a system notification. showNotification chooses the screen to
 * open from the session's store credentials, broadcasts the whole message inside the app, then
 * posts a notification whose tap opens that screen with the message attached. Data-only messages
 * are just logged.
 */
package com.mirozo.app.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mirozo.app.R;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.screens.customer.CustomerToolbarActivity;
import com.mirozo.app.screens.store.StoreToolbarActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService",  "Message Notification Body: " + remoteMessage.getNotification().getBody());
            showNotification(remoteMessage, remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }

    private void showNotification(RemoteMessage remoteMessage, String title, String body) {

        Intent intent;
        // Non-null store credentials select the store screen; null selects the customer screen.
        if (SessionManager.getInstance().getStoreCredentials() != null){
            intent = new Intent(this, StoreToolbarActivity.class);
        }else{
            intent = new Intent(this, CustomerToolbarActivity.class);
        }

        // Broadcast the message to in-app receivers
        Intent pushBroadcast = new Intent("pushNotification");
        // RemoteMessage is Parcelable, so the whole message, data payload included, travels as the
        // extra under "notificationContent".
        pushBroadcast.putExtra("notificationContent", remoteMessage);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(pushBroadcast);

        intent.putExtra("notificationContent", remoteMessage);
        // If the target activity is already in the task, the activities above it are finished so
        // it comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is shared by every notification, so FLAG_UPDATE_CURRENT puts this message
        // in a not yet tapped one. FLAG_ONE_SHOT lets the PendingIntent be sent only once.
        PendingIntent notifyIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26; creating one that already exists only updates its name and
        // description, so repeating this per message makes no duplicates.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String CHANNEL_ID = "YOUR_CHANNEL_ID";
            String CHANNEL_NAME = "YOUR_CHANNEL_NAME";
            String CHANNEL_DESC = "YOUR_NOTIFICATION_CHANNEL_DESCRIPTION";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            channel.setDescription(CHANNEL_DESC);
            notificationManager.createNotificationChannel(channel);
        }

        // The builder's channel id must match the channel created above, or on API 26 and later
        // the notification is not shown. setAutoCancel removes it once tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "YOUR_CHANNEL_ID")
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setContentIntent(notifyIntent);

        // Notification id 0 is reused, so each new message replaces the previous notification
        // instead of adding another.
        notificationManager.notify(0, builder.build());

    }
}
