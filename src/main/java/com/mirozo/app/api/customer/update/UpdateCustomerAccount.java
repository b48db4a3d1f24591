/*
 * Declares the Retrofit endpoint that updates a customer's profile by posting a URL-encoded form
 * to u/{customer_username}, with credentials sent as the Authorization header; the reply reads as
 * CustomerInfoResponse.
 */
package com.mirozo.app.api.customer.update;

import com.mirozo.app.api.customer.CustomerInfoResponse;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Field;
import retrofit2.Call;

public interface UpdateCustomerAccount {

    /**
     * The path value picks the target account while the username field travels in the body, so the
     * two may differ. region and citytown are boxed Long, so passing null omits them, as it does
     * for any null String field.
     */
    @FormUrlEncoded
    @POST("u/{customer_username}")
    Call<CustomerInfoResponse> updateCustomerInfo( @Header("Authorization") String credentials,
                                                    @Path("customer_username") String customer_username,
                                                    @Field("username") String username,
                                                   @Field("email") String email,
                                                   @Field("first_name") String first_name,
                                                   @Field("last_name") String last_name,
                                                   @Field("gender") String gender,
                                                   @Field("region") Long region,
                                                   @Field("citytown") Long citytown,
                                                   @Field("address") String address,
                                                   @Field("phone_number") String phone_number,
                                                   @Field("currency") String currency


    );
}
