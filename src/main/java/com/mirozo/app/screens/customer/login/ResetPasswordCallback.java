/*
 * Reports the outcome of a password-reset request through the view's setErrorMessage, on success
 * as well as on failure. A successful reply shows the body's message, an unsuccessful one shows
 * the message parsed from the error body, and a transport failure shows the no-internet string.
 * The progress dialog opened by resetPassword is hidden in each of these cases.
 */
package com.mirozo.app.screens.customer.login;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Response;

class ResetPasswordCallback implements retrofit2.Callback<BaseResponse> {
    final LoginPresenter presenter;

    ResetPasswordCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(retrofit2.Call<BaseResponse> call, Response<BaseResponse> response) {
        if (response.isSuccessful()) {

            presenter.view.setErrorMessage(response.body().getMessage());
        } else {
            BaseResponse errorResponse = ErrorUtils.parseError(response);
            presenter.view.setErrorMessage(errorResponse.getMessage());
        }
        Functions.hideLoadingDialog();
    }

    @Override
    public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
        Functions.hideLoadingDialog();
        presenter.view.setErrorMessage(presenter.context.getString(R.string.error_no_internet_connection));

    }
}
