package com.mirozo.app.api.customer.profilepic;

import e.MultipartBody;

import h.Call;

import h.b.Header;
import h.b.Multipart;
import h.b.POST;
import h.b.Part;
import h.b.Path;

public interface ChangeProfilePicture {

    @Multipart
    @POST("/u/{customer_username}/change-picture")
    Call<ChangePictureResponse> changeProfilePicture(@Header("Authorization") String credentials, @Path("customer_username") String customer_username, @Part MultipartBody.Part picture);
}
