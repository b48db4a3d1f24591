/*
 * Signs in with a Facebook access token plus a platform string, posted as a URL-encoded form to
 * auth/facebook; the reply reads as AuthenticationResponse.
 */
package com.mirozo.app.api.facebook;

import com.mirozo.app.api.login.AuthenticationResponse;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Field;
import retrofit2.Call;

public interface AuthenticateByFacebook {

    @FormUrlEncoded
    @POST("auth/facebook")
    Call<AuthenticationResponse> authenticateByFB(@Field("fb_access_token") String fb_access_token,
                                                  @Field("platform") String platform

    );
}
