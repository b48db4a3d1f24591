/*
 * Retrofit endpoint that asks the server to send a verification code to the given phone number.
 * The number is posted form-encoded with the caller's Authorization token.
 */
package com.mirozo.app.api.verification;

import com.mirozo.app.api.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SendSmsVerification {
    @POST("account/phone-number/send-verification-code")
    @FormUrlEncoded
    Call<BaseResponse> sendVerificationCode(@Header("Authorization") String token, @Field("phone_number") String phoneNumber);
}
