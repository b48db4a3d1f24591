/*
 * Retrofit endpoint that submits the phone number and the code received, form-encoded, to verify
 * the number for the authorized account.
 */
package com.mirozo.app.api.verification;

import com.mirozo.app.api.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface VerifyPhoneNumber {
    @POST("account/phone-number/verify")
    @FormUrlEncoded
    Call<BaseResponse> verifyPhoneNumber(@Header("Authorization") String token, @Field("phone_number") String phone_number, @Field("code") String code);
}
