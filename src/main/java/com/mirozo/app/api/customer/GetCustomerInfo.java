/*
 * Two overloads fetch a customer by username from u/{customer_username}; the second also sends an
 * Authorization header. Both read CustomerInfoResponse, and a null username fails when Retrofit
 * builds the request.
 */
package com.mirozo.app.api.customer;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.Call;

public interface GetCustomerInfo {

    @GET("u/{customer_username}")
    Call<CustomerInfoResponse> getCustomerInfo(@Path("customer_username") String customer_username);

    @GET("u/{customer_username}")
    Call<CustomerInfoResponse> getCustomerInfo(@Header("Authorization") String credentials, @Path("customer_username") String customer_username); //if the currently logged in customer info is fetched
}
