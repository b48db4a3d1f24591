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

public interface AddProductCombination {
    /**
     * Go by the keys, not the parameter names. store_id fills product_id, suffix is
     * price_difference, size is quantity, and attributesValues is pictures.
     */
    @Multipart
    @POST("products/{product_id}/combinations")
    Call<BaseResponse> addCombination(
            @Header("Authorization") String authToken,
            @Path("product_id") long store_id,
            @Part("impact_on_price") RequestBody impactOnAmount,
            @Part("price_difference") RequestBody suffix,
            @Part("quantity") RequestBody size,
            @Part("pictures") List<RequestBody> attributesValues,
            @Part List<MultipartBody.Part> images,
            @Part("is_default") RequestBody isDefault,
            @Part("sale") RequestBody sale
    );
}
