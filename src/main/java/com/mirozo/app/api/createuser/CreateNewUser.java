/*
 * Declares the Retrofit endpoint that registers a customer account by posting a URL-encoded form
 * to the u path, with the reply read as NewUserResponse.
 */
package com.mirozo.app.api.createuser;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Field;
import retrofit2.Call;

public interface CreateNewUser {

    /**
     * Every argument is a String sent as one form field under the key shown; a null argument is
     * dropped from the body, so any field can be left out by passing null.
     */
    @FormUrlEncoded
    @POST("u")
    Call<NewUserResponse> AddNewUserAccount( ///////for creating normal accounts we send url-encoded
                                             @Field("username") String username,
                                             @Field("email") String email,
                                             @Field("password") String password,
                                             @Field("first_name") String first_name,
                                             @Field("last_name") String last_name,
                                             @Field("gender") String gender,
                                             @Field("region") String region,
                                             @Field("citytown") String citytown,
                                             @Field("address") String address,
                                             @Field("phone_number") String phone_number,
                                             @Field("fb_access_token") String fb_access_token


    );
}
