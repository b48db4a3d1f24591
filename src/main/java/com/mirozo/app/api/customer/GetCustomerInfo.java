package com.mirozo.app.api.customer;

import h.b.GET;
import h.b.Header;
import h.b.Path;
import h.Call;

public interface GetCustomerInfo {

    /**
     * Sends no Authorization header. The overload below calls the same path with one.
     */
    @GET("u/{customer_username}")
    Call<CustomerInfoResponse> getCustomerInfo(@Path("customer_username") String customer_username);

    @GET("u/{customer_username}")
    Call<CustomerInfoResponse> getCustomerInfo(@Header("Authorization") String credentials, @Path("customer_username") String customer_username); //if the currently logged in customer info is fetched
}
