/*
 * Retrofit callback for the customer account request sent by SignUpPresenter.submitUser. Both
 * outcomes first close the progress dialog, then report through the presenter's view and context
 * fields, which it reads directly.
 */
package com.mirozo.app.signup.customer;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.createuser.NewUserResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Response;

class CreateUserCallback implements retrofit2.Callback<NewUserResponse> {
    /**
     * Gives access to the view for messages and to authenticateUser for signing in.
     */
    final SignUpPresenter presenter;

    CreateUserCallback(SignUpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(retrofit2.Call<NewUserResponse> call, Throwable t) {
        Functions.hideLoadingDialog();
        presenter.view.showMessage(presenter.context.getString(R.string.error_no_internet_connection));
    }

    @Override
    public void onResponse(retrofit2.Call<NewUserResponse> call,
                           Response<NewUserResponse> response) {
        Functions.hideLoadingDialog();
        // On success the new account is signed in at once through authenticateUser. Otherwise the
        // message parsed from the error body is shown.
        if (response.isSuccessful()) {
            presenter.authenticateUser();
        } else {
            BaseResponse baseResponse = ErrorUtils.parseError(response);
            presenter.view.showMessage(baseResponse.getMessage());
        }
    }
}
