/*
 * Declares a Retrofit endpoint that creates a store account by posting a multipart form to the
 * store path and reads the reply as NewStoreResponse. Nothing is sent until the caller executes or
 * enqueues the returned Call.
 */
package com.mirozo.app.api.createstore;

import okhttp3.RequestBody;

import retrofit2.Call;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import java.util.List;

public interface CreateStore {

    /**
     * Each RequestBody goes out as one named part with its own content type, each element of
     * categories becomes a separate part under the same name, and a null argument is left out of
     * the request.
     */
    @Multipart
    @POST("store")
    Call<NewStoreResponse> createStoreAccount( /////multipart request; categories are sent as a list of parts
                                               @Part("username") RequestBody username,
                                               @Part("email") RequestBody email,
                                               @Part("password") RequestBody password,
                                               @Part("name") RequestBody name,
                                               @Part("description") RequestBody description,
                                               @Part("region") RequestBody region,
                                               @Part("citytown") RequestBody citytown,
                                               @Part("address") RequestBody address,
                                               @Part("phone_number") RequestBody phone_number,
                                               @Part("categories") List<RequestBody> categories,
                                               @Part("fb_access_token") RequestBody fb_access_token
    );
}
