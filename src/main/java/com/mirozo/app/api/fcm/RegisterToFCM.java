/*
 * Registers an FCM token and device type, both sent as query parameters; with no body parameter,
 * Retrofit sends this POST with an empty body.
 */
package com.mirozo.app.api.fcm;

import com.mirozo.app.api.BaseResponse;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

public interface RegisterToFCM {
    @POST("fcm")
    Call<BaseResponse> registerToFcm(@Header("Authorization") String credentials, @Query("token") String token,@Query("device_type") String device_type);
}
