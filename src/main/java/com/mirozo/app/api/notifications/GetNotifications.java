/*
 * Fetches notifications with credentials; since_id is a primitive long, so it is always sent, zero
 * included.
 */
package com.mirozo.app.api.notifications;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.Call;

public interface GetNotifications {
    @GET("notifications")
    Call<NotificationsResponse> getNotifications(@Header("Authorization") String credentials,@Query("since_id") long notification_id);
}
