/*
 * Reply holding one page of notifications as a single NotificationData object next to the
 * inherited message; data stays null unless the parser or a caller sets it.
 */
package com.mirozo.app.api.notifications;

import com.mirozo.app.api.BaseResponse;

/**
 * One page of notifications. data is null until set.
 */
public class NotificationsResponse extends BaseResponse {

    private NotificationData data;

    public NotificationData getData() {
        return data;
    }

    public void setData(NotificationData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "NotificationsResponse{" +
                "data=" + data +
                '}';
    }
}
