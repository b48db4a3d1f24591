/*
 * Handles the server's reply to a logout request. Local user data is cleared through
 * presenter.clearUserData only on a successful HTTP status; an error status leaves local data
 * untouched and shows no message.
 */
package com.mirozo.app.screens.customer.profile;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.Functions;

class LogoutCallback implements retrofit2.Callback<BaseResponse> {
    final ProfilePresenter presenter;

    LogoutCallback(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
        // On failure, the error message and hiding of the loading dialog happen only while isAdded() is
        // true.
        if (this.presenter.view.isAdded()) {
            this.presenter.view.showErrorDialog(this.presenter.view.getString(R.string.error_no_internet_connection));
            Functions.hideLoadingDialog();
        }
    }

    @Override
    public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
        if (response.isSuccessful()) {
            this.presenter.clearUserData();
        }
        // Runs for both success and error statuses, so the loading dialog closes whenever any
        // response arrives.
        Functions.hideLoadingDialog();
    }
}
