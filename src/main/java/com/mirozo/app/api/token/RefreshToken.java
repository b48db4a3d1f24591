/*
 * Retrofit endpoint that obtains a new token. The refresh token travels in the Authorization
 * header, while email, password and platform are sent form-encoded.
 */
package com.mirozo.app.api.token;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RefreshToken {
    @POST("auth/refresh")
    @FormUrlEncoded
    Call<RefreshTokenResponse> refreshToken(@Header("Authorization") String refresh_token, @Field("email") String email, @Field("password") String password, @Field("platform") String platform);
}
