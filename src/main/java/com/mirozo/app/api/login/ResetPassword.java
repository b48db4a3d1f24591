/*
 * Asks for a password reset email; the Java parameter email is sent under the form key
 * email_username.
 */
package com.mirozo.app.api.login;

import com.mirozo.app.api.BaseResponse;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Field;
import retrofit2.Call;

public interface ResetPassword {

    @FormUrlEncoded
    @POST("account/send-reset-email")
    Call<BaseResponse> resetPassword(@Field("email_username") String email);
}
