package com.mirozo.app.api.notifications.action;

import com.mirozo.app.api.BaseResponse;

import h.b.h_2;
import h.b.m;
import h.b_2;

/**
 * The only interface here with an absolute URL; the others use relative paths.
 */
public interface MarkAllNotificationsAsRead {
    @m("https://api.shop.example/notifications/mark-as-read")
    b_2<BaseResponse> markAllNotificationAsRead(@h_2("Authorization") String authorization);
}
