/*
 * Delivers the result of the customer info request to the screen. A successful body's customer
 * info is shown. An HTTP error shows the message ErrorUtils parses from the response, and a
 * network failure shows the no-connection text.
 */
package com.mirozo.app.screens.store.customerinfo;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.customer.CustomerInfoResponse;
import com.mirozo.app.helpers.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CustomerInfoCallback implements Callback<CustomerInfoResponse> {

    final CustomerInfoPresenter presenter;
    CustomerInfoCallback(CustomerInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<CustomerInfoResponse> call, Throwable t) {
        // Skipped when the fragment is detached, since getString would then have no context.
        if(presenter.screen.isAdded())
            presenter.screen.showError(presenter.screen.getString(R.string.error_no_internet_connection));
    }

    @Override
    public void onResponse(Call<CustomerInfoResponse> call, Response<CustomerInfoResponse> response) {
        if (response.isSuccessful()) {
            presenter.screen.showCustomerInfo(response.body().getCustomerInfo());
        } else {
            BaseResponse error = ErrorUtils.parseError(response);
            presenter.screen.showError(error.getMessage());
        }
    }
}
