/*
 * Uploads a customer's new picture as one multipart part, with credentials in the Authorization
 * header and the username in the path.
 */
package com.mirozo.app.api.customer.profilepic;

import okhttp3.MultipartBody;

import retrofit2.Call;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ChangeProfilePicture {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @Multipart
    @POST("/u/{customer_username}/change-picture")
    Call<ChangePictureResponse> changeProfilePicture(@Header("Authorization") String credentials, @Path("customer_username") String customer_username, @Part MultipartBody.Part picture);
}
