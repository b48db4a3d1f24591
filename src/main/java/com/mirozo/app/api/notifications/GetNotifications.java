package com.mirozo.app.api.notifications;

import h.b.GET;
import h.b.Header;
import h.b.Query;
import h.Call;

public interface GetNotifications {
    /**
     * since_id is a primitive long, so a value is always sent; it can't be left out.
     */
    @GET("notifications")
    Call<NotificationsResponse> getNotifications(@Header("Authorization") String credentials,@Query("since_id") long notification_id);
}
