/*
 * Declares a Retrofit call that deletes one picture of one product. Both ids fill the URL path,
 * and the reply is read as the shared BaseResponse.
 */
package com.mirozo.app.api.products.updateproduct;

import com.mirozo.app.api.BaseResponse;

import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.Call;

public interface DeletePicture {

    @DELETE("products/{product_id}/pictures/{product_picture_id}")
    Call<BaseResponse> deletePicture(@Header("Authorization") String token, @Path("product_id") long product_id, @Path("product_picture_id") long product_picture_id);
}
