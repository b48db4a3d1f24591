package com.mirozo.app.api.login;

import h.b.FormUrlEncoded;
import h.b.POST;
import h.b.Field;
import h.Call;

public interface AuthenticateUser {
    /**
     * Login with email and password. platform is sent alongside, as in the Facebook sign-in.
     */
    @FormUrlEncoded
    @POST("auth")
    Call<AuthenticationResponse> authenticateUser(@Field("email") String email,
                                                  @Field("password") String password,
                                                  @Field("platform") String platform

                                                  );
}
