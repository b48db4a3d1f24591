/*
 * Completes the disconnect request that toggleFacebook sends when a Facebook token already exists.
 * The server message goes to onFacebookDisconnected, and a network failure shows the no-connection
 * error instead.
 */
package com.mirozo.app.screens.customer.profile;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Used by toggleFacebook. The loading dialog is hidden after any response.
 */
class FacebookDisconnectCallback implements Callback<BaseResponse> {

    final ProfilePresenter presenter;

    FacebookDisconnectCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {

        presenter.view.showErrorDialog(presenter.view.getString(R.string.error_no_internet_connection));

        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

        // Both the body and its message must be present; a non-2xx reply has no body in Retrofit,
        // so it only hides the dialog.
        if (response.body() != null && response.body().getMessage() != null) {

            presenter.view.onFacebookDisconnected(response.body().getMessage());

        }

        Functions.hideLoadingDialog();
    }
}
