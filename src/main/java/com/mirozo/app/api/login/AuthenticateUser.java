/*
 * Signs in with email, password and a platform string posted as a URL-encoded form to auth; the
 * reply reads as AuthenticationResponse.
 */
package com.mirozo.app.api.login;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Field;
import retrofit2.Call;

public interface AuthenticateUser {
    @FormUrlEncoded
    @POST("auth")
    Call<AuthenticationResponse> authenticateUser(@Field("email") String email,
                                                  @Field("password") String password,
                                                  @Field("platform") String platform

                                                  );
}
