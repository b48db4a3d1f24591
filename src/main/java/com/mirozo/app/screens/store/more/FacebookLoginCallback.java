package com.mirozo.app.screens.store.more;

import com.facebook.login.L;
import com.mirozo.app.R;
import com.mirozo.app.helpers.Functions;

/**
 * Facebook login callback whose success calls disconnectFacebook. Cancel and error show the cancel
 * message and hide loading when la() is true.
 */
class FacebookLoginCallback implements com.facebook.r<L> {
    final StoreMorePresenter presenter;

    FacebookLoginCallback(StoreMorePresenter presenter) {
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
        presenter.disconnectFacebook();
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
