package com.mirozo.app.screens.customer.login;

import com.mirozo.app.api.customer.CustomerInfoResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.UserCredentials;
import com.mirozo.app.helpers.Functions;

import h.u;

/**
 * Saves the customer profile, then navigates. A failed response or network failure only hides the
 * loading dialog, so the screen stays where it is.
 */
class CustomerInfoCallback implements h.d_2<CustomerInfoResponse> {
    final LoginPresenter presenter;
    final UserCredentials credentials;

    CustomerInfoCallback(LoginPresenter presenter, UserCredentials credentials) {
        this.presenter = presenter;
        this.credentials = credentials;
    }

    @Override
    public void onResponse(h.b_2<CustomerInfoResponse> call, u<CustomerInfoResponse> response) {
        Functions.hideLoadingDialog();
        if (response.c()) {
            SessionManager.getInstance().saveCustomerInfo(response.a().getCustomerInfo());
            presenter.view.navigateAfterLogin(credentials);
        }
    }

    @Override
    public void onFailure(h.b_2<CustomerInfoResponse> call, Throwable t) {
        Functions.hideLoadingDialog();
    }
}
