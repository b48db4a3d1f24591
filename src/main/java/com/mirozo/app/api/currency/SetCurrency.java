/*
 * Posts currency_code as a URL-encoded form to currency/default, passing the credentials string
 * unchanged as the Authorization header.
 */
package com.mirozo.app.api.currency;

import com.mirozo.app.api.BaseResponse;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Field;
import retrofit2.Call;

public interface SetCurrency {

    @FormUrlEncoded
    @POST("currency/default")
    Call<BaseResponse> setCurrency(@Header("Authorization") String credentials , @Field("currency_code") String currency_code);
}
