/*
 * Retrofit call that POSTs with only an Authorization header to a full URL, which overrides any
 * base URL, and returns the generic base response.
 */
package com.mirozo.app.api.notifications.action;

import com.mirozo.app.api.BaseResponse;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.Call;

public interface MarkAllNotificationsAsRead {
    @POST("https://api.shop.example/notifications/mark-as-read")
    Call<BaseResponse> markAllNotificationAsRead(@Header("Authorization") String authorization);
}
