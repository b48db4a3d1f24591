/*
 * Finishes a customer login. Once the profile request succeeds, the customer info is saved to the
 * SessionManager singleton and the view navigates with the credentials captured at construction.
 * On an unsuccessful status or a transport failure, only the loading dialog is hidden and no
 * message is shown.
 */
package com.mirozo.app.screens.customer.login;

import com.mirozo.app.api.customer.CustomerInfoResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.UserCredentials;
import com.mirozo.app.helpers.Functions;

import retrofit2.Response;

class CustomerInfoCallback implements retrofit2.Callback<CustomerInfoResponse> {
    final LoginPresenter presenter;
    /**
     * Credentials from the authentication reply, kept so that navigateAfterLogin can pick the role
     * after this second request.
     */
    final UserCredentials credentials;

    CustomerInfoCallback(LoginPresenter presenter, UserCredentials credentials) {
        this.presenter = presenter;
        this.credentials = credentials;
    }

    @Override
    public void onResponse(retrofit2.Call<CustomerInfoResponse> call, Response<CustomerInfoResponse> response) {
        Functions.hideLoadingDialog();
        if (response.isSuccessful()) {
            SessionManager.getInstance().saveCustomerInfo(response.body().getCustomerInfo());
            presenter.view.navigateAfterLogin(credentials);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<CustomerInfoResponse> call, Throwable t) {
        Functions.hideLoadingDialog();
    }
}
