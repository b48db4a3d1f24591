package com.mirozo.app.api.facebook;

import com.mirozo.app.api.BaseResponse;

import h.b.FormUrlEncoded;
import h.b.Header;
import h.b.POST;
import h.b.Field;
import h.Call;

public interface FacebookConnect {

    /**
     * Sent with the Authorization header. Only the Facebook token goes in the form body.
     */
    @FormUrlEncoded
    @POST("account/facebook/connect")
    Call<BaseResponse> connectToFacebook( @Header("Authorization") String credentials,
                                          @Field("fb_access_token") String fb_access_token
                                          );
}
