/*
 * Changes the account password by POSTing the old and new passwords as form fields along with the
 * Authorization header; the server's outcome comes back in the generic base response.
 */
package com.mirozo.app.api.password;

import com.mirozo.app.api.BaseResponse;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.Call;

public interface ChangePassword {

    @FormUrlEncoded
    @POST("account/change-password")
    Call<BaseResponse> changePassword(@Header("Authorization") String authorization,
                                     @Field("old_password") String old_password,
                                     @Field("new_password") String new_password);
}
