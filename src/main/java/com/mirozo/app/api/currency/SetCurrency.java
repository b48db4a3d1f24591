package com.mirozo.app.api.currency;

import com.mirozo.app.api.BaseResponse;

import h.b.FormUrlEncoded;
import h.b.Header;
import h.b.POST;
import h.b.Field;
import h.Call;

public interface SetCurrency {

    /**
     * Needs the Authorization header. The code is sent as the form field currency_code.
     */
    @FormUrlEncoded
    @POST("currency/default")
    Call<BaseResponse> setCurrency(@Header("Authorization") String credentials , @Field("currency_code") String currency_code);
}
