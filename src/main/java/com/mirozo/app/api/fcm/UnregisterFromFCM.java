package com.mirozo.app.api.fcm;

import com.mirozo.app.api.BaseResponse;

import h.b.DELETE;
import h.b.Header;
import h.b.Path;
import h.Call;

public interface UnregisterFromFCM {

    /**
     * The token is a path segment here, whereas registration sends it as a query value.
     */
    @DELETE("fcm/{fcm_token}")
    Call<BaseResponse> unregisterFromFcm(@Header("Authorization") String credentials, @Path("fcm_token") String fcm_token);
}
