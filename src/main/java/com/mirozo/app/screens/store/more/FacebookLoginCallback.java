/*
 * Each of the three login outcomes ends the flow here: success hands control to the presenter,
 * which owns the request that follows, while cancel and error are treated alike so the user sees
 * one message.
 */
package com.mirozo.app.screens.store.more;

import com.facebook.login.LoginResult;
import com.mirozo.app.R;
import com.mirozo.app.helpers.Functions;

/**
 * Facebook login callback whose success calls disconnectFacebook. Cancel and error show the cancel
 * message and hide loading when isAdded() is true.
 */
class FacebookLoginCallback implements com.facebook.FacebookCallback<LoginResult> {
    final StoreMorePresenter presenter;

    FacebookLoginCallback(StoreMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel() {
        // isAdded() guards getString and the dialog, which both need the fragment attached to an
        // activity.
        if (presenter.view.isAdded()) {
            presenter.view.showMessageDialog(presenter.view.getString(R.string.facebook_login_cancel));
            Functions.hideLoadingDialog();
        }
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        presenter.disconnectFacebook();
    }

    @Override
    public void onError(com.facebook.FacebookException error) {
        // The stack trace is printed even when the fragment is detached; only the UI work is
        // skipped.
        error.printStackTrace();
        if (presenter.view.isAdded()) {
            presenter.view.showMessageDialog(presenter.view.getString(R.string.facebook_login_cancel));
            Functions.hideLoadingDialog();
        }
    }
}
