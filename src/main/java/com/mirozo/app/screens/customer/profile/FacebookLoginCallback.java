/*
 * Login-result handler that toggleFacebook registers on the Facebook login button. Cancel and
 * error both show the same cancel message and hide the loading dialog. Success hands over to
 * disconnectFacebook on the presenter, which sends its own request.
 */
package com.mirozo.app.screens.customer.profile;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.mirozo.app.R;
import com.mirozo.app.helpers.Functions;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    final ProfilePresenter presenter;

    FacebookLoginCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel() {
        presenter.view.showErrorDialog(presenter.view.getString(R.string.facebook_login_cancel));

        Functions.hideLoadingDialog();
    }

    @Override
    public void onError(FacebookException error) {
        // The stack trace goes to standard error; the user sees only the generic cancel string.
        error.printStackTrace();
        presenter.view.showErrorDialog(presenter.view.getString(R.string.facebook_login_cancel));

        Functions.hideLoadingDialog();
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        presenter.disconnectFacebook();
    }
}
