/*
 * Handles the reply to ChangePasswordFragment's request. Success closes the fragment, a server
 * error shows the message parsed by ErrorUtils, and a network failure shows the no-connection
 * string.
 */
package com.mirozo.app.screens.customer.profile;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Finishes the change-password request; the progress dialog shown by changePassword is hidden on
 * every outcome.
 */
class ChangePasswordCallback implements Callback<BaseResponse> {

    final ChangePasswordFragment fragment;

    ChangePasswordCallback(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // Reached only on transport failure such as no network; the fragment stays open so the
        // user can retry.
        Functions.showDialog(fragment.getContext(), fragment.getString(R.string.error_no_internet_connection));

        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

        if (response.isSuccessful()) {
            // The fragment is dismissed only on success; on error it stays open with the entered
            // values.
            fragment.dismiss();
        } else {
            // ErrorUtils reads the error body into a BaseResponse so its message can be shown to
            // the user.
            BaseResponse error = ErrorUtils.parseError(response);

            Functions.showDialog(fragment.getContext(), error.getMessage());

        }

        Functions.hideLoadingDialog();
    }
}
