package com.mirozo.app.screens.store.more;

import com.facebook.login.LoginResult;
import com.mirozo.app.R;
import com.mirozo.app.helpers.Functions;

/**
 * Facebook login callback for connecting; success calls connectFacebook. Cancel and error show the
 * same cancel message and hide loading when isAdded() is true.
 */
class FacebookConnectCallback implements com.facebook.FacebookCallback<LoginResult> {
    final StoreMorePresenter presenter;

    FacebookConnectCallback(StoreMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel() {
        if (presenter.view.isAdded()) {
            presenter.view.showMessageDialog(presenter.view.getString(R.string.facebook_login_cancel));
            Functions.hideLoadingDialog();
        }
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        presenter.connectFacebook();
    }

    @Override
    public void onError(com.facebook.FacebookException error) {
        error.printStackTrace();
        if (presenter.view.isAdded()) {
            presenter.view.showMessageDialog(presenter.view.getString(R.string.facebook_login_cancel));
            Functions.hideLoadingDialog();
        }
    }
}
