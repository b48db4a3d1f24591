/*
 * Retrofit endpoint that creates a product with a multipart POST to products.
 */
package com.mirozo.app.api.store.add;

import com.mirozo.app.api.BaseResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import java.util.List;

public interface AddProduct {
    /**
     * Every text field is a named RequestBody part built by the caller with its own content type,
     * and the images list adds one part per entry, so an empty list sends no images.
     */
    @Multipart
    @POST("products")
    Call<BaseResponse> addProduct(@Header("Authorization") String authorization,
                                 @Part("name") RequestBody name,
                                 @Part("product_type") RequestBody productType,
                                 @Part("description") RequestBody description,
                                 @Part("category") RequestBody category,
                                 @Part("quantity") RequestBody quantity,
                                 @Part("base_price") RequestBody basePrice,
                                 @Part List<MultipartBody.Part> images);
}
