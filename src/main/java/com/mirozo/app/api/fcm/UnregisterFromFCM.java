/*
 * Deletes a registered FCM token, placed in the path, for the account in the Authorization header.
 */
package com.mirozo.app.api.fcm;

import com.mirozo.app.api.BaseResponse;

import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.Call;

public interface UnregisterFromFCM {

    @DELETE("fcm/{fcm_token}")
    Call<BaseResponse> unregisterFromFcm(@Header("Authorization") String credentials, @Path("fcm_token") String fcm_token);
}
