package com.mirozo.app.signup.customer;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.createuser.NewUserResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import h.u;

/**
 * Handles the account-creation result. The loading dialog is hidden on every outcome.
 */
class CreateUserCallback implements h.d_2<NewUserResponse> {
    final SignUpPresenter presenter;

    CreateUserCallback(SignUpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(h.b_2<NewUserResponse> call, Throwable t) {
        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(h.b_2<NewUserResponse> call,
                           u<NewUserResponse> response) {
        Functions.hideLoadingDialog();
        // On success the new account is signed in at once through authenticateUser2. Otherwise the
        // message parsed from the error body is shown.
        if (response.c()) {
            presenter.authenticateUser2();
        } else {
            BaseResponse baseResponse = ErrorUtils.parseError(response);
            presenter.view2.showMessage(baseResponse.getMessage());
        }
    }
}
