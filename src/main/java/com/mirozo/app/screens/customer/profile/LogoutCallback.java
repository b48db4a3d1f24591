package com.mirozo.app.screens.customer.profile;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.Functions;

/**
 * Handles the server reply to a logout request.
 */
class LogoutCallback implements h.d_2<BaseResponse> {
    final ProfilePresenter presenter;

    LogoutCallback(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public void onFailure(h.b_2<BaseResponse> call, Throwable t) {
        // On failure, the error message and hiding of the loading dialog happen only while la() is
        // true.
        if (this.presenter.view.la()) {
            this.presenter.view.showErrorDialog(this.presenter.view.j(R.string.error_no_internet_connection));
            Functions.hideLoadingDialog();
        }
    }

    @Override
    public void onResponse(h.b_2<BaseResponse> call, h.u<BaseResponse> response) {
        // Local user data is cleared only on a successful response. The loading dialog is hidden
        // either way.
        if (response.c()) {
            this.presenter.clearUserData();
        }
        Functions.hideLoadingDialog();
    }
}
