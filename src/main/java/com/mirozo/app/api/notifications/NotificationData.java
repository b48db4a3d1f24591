/*
 * Groups a list of Notification objects with a has_more flag. notifications stays null until set,
 * so callers must check it before iterating.
 */
package com.mirozo.app.api.notifications;

import java.util.List;

public class NotificationData {

    private List<Notification> notifications;
    private boolean has_more;

    public List<Notification> getNotifications() {
        return notifications;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
    }

    @Override
    public String toString() {
        return "NotificationData{" +
                "notifications=" + notifications +
                ", has_more=" + has_more +
                '}';
    }
}
