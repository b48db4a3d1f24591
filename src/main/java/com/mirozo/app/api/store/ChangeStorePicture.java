/*
 * Retrofit endpoint that uploads a store picture as one multipart file part.
 */
package com.mirozo.app.api.store;

import com.mirozo.app.api.customer.profilepic.ChangePictureResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ChangeStorePicture {
    /**
     * The leading slash makes the path absolute, so Retrofit resolves it against the host root and
     * drops any path in the base URL.
     */
    @Multipart
    @POST("/store/{store_username}/change-picture")
    Call<ChangePictureResponse> changeStorePicture(@Header("Authorization") String token,@Path("store_username") String storeUsername,@Part MultipartBody.Part file);
}
