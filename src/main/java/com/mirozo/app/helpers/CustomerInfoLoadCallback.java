package com.mirozo.app.helpers;

import com.mirozo.app.api.customer.CustomerInfoResponse;
import com.mirozo.app.database.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the fetched profile of the signed-in customer.
 */
class CustomerInfoLoadCallback implements Callback<CustomerInfoResponse> {

    @Override
    public void onResponse(Call<CustomerInfoResponse> call, Response<CustomerInfoResponse> response) {
        if (response.isSuccessful()) {
            SessionManager.getInstance().saveCustomerInfo(response.body().getCustomerInfo());
        }
    }

    @Override
    public void onFailure(Call<CustomerInfoResponse> call, Throwable t) {
    }
}
