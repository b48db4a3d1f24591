/*
 * Posts a Facebook access token as a URL-encoded form to account/facebook/disconnect for the
 * account named by the Authorization header.
 */
package com.mirozo.app.api.facebook;

import com.mirozo.app.api.BaseResponse;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Field;
import retrofit2.Call;

public interface DisconnectFromFacebook {

    @FormUrlEncoded
    @POST("account/facebook/disconnect")
    Call<BaseResponse> disconnectFromFacebook( @Header("Authorization") String credentials,
                                               @Field("fb_access_token") String fb_access_token
    );
}
