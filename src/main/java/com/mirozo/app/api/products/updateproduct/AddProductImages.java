package com.mirozo.app.api.products.updateproduct;

import okhttp3.MultipartBody;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.Call;

import java.util.List;

/**
 * Takes a list of MultipartBody.Part file parts. The product_id label on productID matches the {product_id}
 * placeholder in the path.
 */
public interface AddProductImages {

    @Multipart
    @POST("products/{product_id}/pictures")
    Call<AddProductImageResponse> addImages(@Header("Authorization") String token, @Path("product_id") long productID, @Part List<MultipartBody.Part> file);

}
