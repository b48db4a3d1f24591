package com.mirozo.app.screens.customer.login;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import h.u;

/**
 * Shows the server message through setErrorMessage on both success and failure, so confirmation
 * text also appears in the error dialog.
 */
class ResetPasswordCallback implements h.d_2<BaseResponse> {
    final LoginPresenter presenter;

    ResetPasswordCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(h.b_2<BaseResponse> call, u<BaseResponse> response) {
        if (response.c()) {

            presenter.view.setErrorMessage(response.a().getMessage());
        } else {
            BaseResponse errorResponse = ErrorUtils.parseError(response);
            presenter.view.setErrorMessage(errorResponse.getMessage());
        }
        Functions.hideLoadingDialog();
    }

    @Override
    public void onFailure(h.b_2<BaseResponse> call, Throwable t) {
        Functions.hideLoadingDialog();
        presenter.view.setErrorMessage(presenter.context.getString(R.string.error_no_internet_connection));

    }
}
