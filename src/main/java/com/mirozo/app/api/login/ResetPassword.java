package com.mirozo.app.api.login;

import com.mirozo.app.api.BaseResponse;

import h.b.FormUrlEncoded;
import h.b.POST;
import h.b.Field;
import h.Call;

public interface ResetPassword {

    /**
     * The form field is named email_username, even though the parameter is named email.
     */
    @FormUrlEncoded
    @POST("account/send-reset-email")
    Call<BaseResponse> resetPassword(@Field("email_username") String email);
}
