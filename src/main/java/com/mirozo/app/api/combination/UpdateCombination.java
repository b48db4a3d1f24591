/*
 * Retrofit multipart POST to the path of one existing combination of a product, identified by both
 * ids, with the token in the Authorization header. Its parts match those used to add a
 * combination: scalars under their keys, each pictures element as a separate part named pictures,
 * and images parts carrying their own names.
 */
package com.mirozo.app.api.combination;

import com.mirozo.app.api.BaseResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.Call;

import java.util.List;

public interface UpdateCombination {
    /**
     * The images list has no key of its own, unlike the other parts.
     */
    @Multipart
    @POST("products/{product_id}/combinations/{product_combination_id}")
    Call<BaseResponse> updateCombination(
            @Header("Authorization") String authToken,
            @Path("product_id") long productId,
            @Path("product_combination_id") long combinationId,
            @Part("impact_on_price") RequestBody impactOnPrice,
            @Part("price_difference") RequestBody priceDifference,
            @Part("quantity") RequestBody quantity,
            @Part("pictures") List<RequestBody> pictures,
            @Part List<MultipartBody.Part> images,
            @Part("is_default") RequestBody isDefault,
            @Part("sale") RequestBody sale);
}
