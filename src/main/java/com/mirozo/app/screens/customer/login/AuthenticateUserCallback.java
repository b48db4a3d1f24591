/*
 * Turns the password-login reply into a stored session and starts a second request that depends on
 * the user's role. On success, the credentials from the body get the typed password attached and
 * are written through Functions.overrideCredentials. Then either fetchCustomerInfo or
 * fetchStoreDetail runs, depending on Functions.isCustomer, and navigation happens later in that
 * request's callback. A non-success reply is parsed into a BaseResponse whose message is shown,
 * and a transport failure shows the no-internet string.
 */
package com.mirozo.app.screens.customer.login;

import android.util.Log;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.login.AuthenticationResponse;
import com.mirozo.app.generated_dao.UserCredentials;
import com.mirozo.app.helpers.BackgroundCalls;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Response;

/**
 * Handles the reply to the username/password login. The loading dialog opened by authenticateUser
 * is hidden on every path here, success or error.
 */
class AuthenticateUserCallback implements retrofit2.Callback<AuthenticationResponse> {
    final LoginPresenter presenter;

    AuthenticateUserCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(retrofit2.Call<AuthenticationResponse> call, Response<AuthenticationResponse> response) {
        if (response.isSuccessful()) {
            UserCredentials userCredentials = response.body().getData();
            Log.d("LogInSignUpPresenter", "onResponse: access token received");
            // The password comes from the form field through presenter.view, not from the reply,
            // and is set before the next line stores the credentials.
            userCredentials.setPassword(presenter.view.getPassword());
            Functions.overrideCredentials(userCredentials);
            if (Functions.isCustomer(userCredentials)) {
                presenter.fetchCustomerInfo(userCredentials);
            } else {
                presenter.fetchStoreDetail(userCredentials);
            }
            // FCM registration runs for both roles right after the follow-up request is enqueued,
            // without waiting for it to complete.
            BackgroundCalls.registerToFCM();
        } else {
            BaseResponse errorResponse = ErrorUtils.parseError(response);
            presenter.view.setErrorMessage(errorResponse.getMessage());
        }
        Functions.hideLoadingDialog();
    }

    @Override
    public void onFailure(retrofit2.Call<AuthenticationResponse> call, Throwable t) {
        Functions.hideLoadingDialog();
        presenter.view.setErrorMessage(presenter.context.getString(R.string.error_no_internet_connection));

    }
}
