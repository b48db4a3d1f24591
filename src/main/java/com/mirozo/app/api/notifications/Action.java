/*
 * Serializable wrapper around the numeric code that tells what a notification or feed item
 * reports; the code is 0 while unset.
 */
package com.mirozo.app.api.notifications;

import java.io.Serializable;

/**
 * What a notification or feed item reports, read by its code. Serializable, because
 * NotificationFeedItem and Notification hold one.
 */
public class Action implements Serializable {

    private static final long serialVersionUID = 6710635997993345031L;
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "Action{" +
                "code=" + code +
                '}';
    }
}
