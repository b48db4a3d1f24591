/*
 * Retrofit endpoint that form-posts store_id to u/{username}/unfollow, with the token as the
 * Authorization header.
 */
package com.mirozo.app.api.store;

import com.mirozo.app.api.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UnFollowStore {
    /**
     * A null storeId makes Retrofit leave the store_id field out of the form body.
     */
    @FormUrlEncoded
    @POST("u/{username}/unfollow")
    Call<BaseResponse> unFollowStore(@Header("Authorization") String token, @Path("username") String username, @Field("store_id") Long storeId);
}
