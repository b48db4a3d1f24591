/*
 * Handles the submit reply. A failure or an error status hides the progress dialog and shows the
 * error. Success leaves the dialog up, asks for the order again and stores the server message for
 * GetOrderCallback.
 */
package com.mirozo.app.screens.customer.profile.orders.details;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SubmitOrderCallback implements Callback<BaseResponse> {
    final OrderPresenter presenter;

    SubmitOrderCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        Functions.hideLoadingDialog();
        presenter.fragment.showError(presenter.fragment.getString(R.string.error_no_internet_connection));
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (response.isSuccessful()) {
            presenter.fetchOrder();
            // Retrofit on Android delivers callbacks on the main thread, so this is assigned
            // before GetOrderCallback can read it, even though it comes after the enqueue.
            presenter.submitMessage = response.body().getMessage();
        } else {
            BaseResponse errorResponse = ErrorUtils.parseError(response);
            presenter.fragment.showError(errorResponse.getMessage());
            Functions.hideLoadingDialog();
        }
    }
}
