/*
 * Receives the outcome of a Facebook login started from the profile screen. Success moves on to
 * presenter.connectFacebook. Cancel and error show the same cancel message through the presenter's
 * view and hide the shared loading dialog; error also prints the stack trace.
 */
package com.mirozo.app.screens.customer.profile;

import com.facebook.login.LoginResult;
import com.mirozo.app.R;
import com.mirozo.app.helpers.Functions;

class FacebookConnectLoginCallback implements com.facebook.FacebookCallback<LoginResult> {
    final ProfilePresenter presenter;

    FacebookConnectLoginCallback(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public void onCancel() {
        this.presenter.view.showErrorDialog(this.presenter.view.getString(R.string.facebook_login_cancel));
        Functions.hideLoadingDialog();
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Unlike the other two outcomes, this path does not call hideLoadingDialog.
        this.presenter.connectFacebook();
    }

    @Override
    public void onError(com.facebook.FacebookException exception) {
        exception.printStackTrace();
        this.presenter.view.showErrorDialog(this.presenter.view.getString(R.string.facebook_login_cancel));
        Functions.hideLoadingDialog();
    }
}
