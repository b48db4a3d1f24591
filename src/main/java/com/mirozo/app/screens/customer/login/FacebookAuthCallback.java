/*
 * Handles the server reply to the Facebook-token login. Unlike the password path, success
 * navigates at once and only then starts the customer or store request, whose callback also calls
 * navigateAfterLogin. A non-success reply shows no message; instead it triggers a Graph profile
 * request that fills the fragment's createUserPayload. A transport failure shows the no-internet
 * message.
 */
package com.mirozo.app.screens.customer.login;

import com.mirozo.app.R;
import com.mirozo.app.api.login.AuthenticationResponse;
import com.mirozo.app.generated_dao.UserCredentials;
import com.mirozo.app.helpers.BackgroundCalls;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Response;

class FacebookAuthCallback implements retrofit2.Callback<AuthenticationResponse> {
    final LoginPresenter presenter;

    FacebookAuthCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(final retrofit2.Call<AuthenticationResponse> call, final Response<AuthenticationResponse> response) {
        if (response.isSuccessful()) {
            final UserCredentials userCredentials = response.body().getData();
            Functions.overrideCredentials(userCredentials);
            // Navigation comes before the role-specific request is enqueued, so that request's own
            // success callback calls navigateAfterLogin a second time.
            presenter.view.navigateAfterLogin(userCredentials);
            if (Functions.isCustomer(userCredentials)) {
                presenter.fetchCustomerInfo(userCredentials);
            } else {
                presenter.fetchStoreDetail(userCredentials);
            }

            BackgroundCalls.registerToFCM();
        } else {
            // The parsed error body is not used; this path instead asks the view to fetch the
            // Facebook profile.
            ErrorUtils.parseError(response);
            presenter.view.fetchFacebookProfile();

        }
        Functions.hideLoadingDialog();
    }

    @Override
    public void onFailure(retrofit2.Call<AuthenticationResponse> call, Throwable t) {
        Functions.hideLoadingDialog();
        presenter.view.setErrorMessage(presenter.context.getString(R.string.error_no_internet_connection));

    }
}
