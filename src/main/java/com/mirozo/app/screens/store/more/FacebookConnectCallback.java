package com.mirozo.app.screens.store.more;

import com.facebook.login.L;
import com.mirozo.app.R;
import com.mirozo.app.helpers.Functions;

/**
 * Facebook login callback for connecting; success calls connectFacebook. Cancel and error show the
 * same cancel message and hide loading when la() is true.
 */
class FacebookConnectCallback implements com.facebook.r<L> {
    final StoreMorePresenter presenter;

    FacebookConnectCallback(StoreMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel() {
        if (presenter.view.la()) {
            presenter.view.showMessageDialog(presenter.view.j(R.string.facebook_login_cancel));
            Functions.hideLoadingDialog();
        }
    }

    @Override
    public void a(L loginResult) {
        presenter.connectFacebook();
    }

    @Override
    public void a(com.facebook.u error) {
        error.printStackTrace();
        if (presenter.view.la()) {
            presenter.view.showMessageDialog(presenter.view.j(R.string.facebook_login_cancel));
            Functions.hideLoadingDialog();
        }
    }
}
