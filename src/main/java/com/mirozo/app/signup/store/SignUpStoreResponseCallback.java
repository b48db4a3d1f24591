/*
 * Handles the result of the create-store request, and the loading dialog is hidden in every
 * outcome. A successful response stores the new store's login as credentials and in shared
 * preferences, then leaves the sign-up flow. An error response has its message shown as a toast.
 * Both kinds of response end by dismissing the sign-up fragment.
 */
package com.mirozo.app.signup.store;

import android.util.Log;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.createstore.NewStoreResponse;
import com.mirozo.app.generated_dao.UserCredentials;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignUpStoreResponseCallback implements Callback<NewStoreResponse> {

    final StoreSignUpPresenter presenter;

    SignUpStoreResponseCallback(StoreSignUpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<NewStoreResponse> call, Throwable t) {

        // A network failure only hides the loading dialog, which leaves the form open with no
        // message.
        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(Call<NewStoreResponse> call, Response<NewStoreResponse> response) {
        Functions.hideLoadingDialog();
        if (response.isSuccessful()) {
            // switchToSellerMode (through popBackOrClose) refreshes with the stored store
            // credentials, so the new store's are stored first.
            UserCredentials credentials = new UserCredentials();
            credentials.setUsername(presenter.payload.getUsername());
            credentials.setPassword(presenter.payload.getPassword());
            credentials.setUser_type("S");
            Functions.overrideCredentials(credentials);
            presenter.view.popBackOrClose();
            // Saved after leaving the flow: a registered flag, plus the username and password
            // under the "user_username" and "user_password" keys.
            Functions.saveToSharedPreferencesBoolean("isRegistered",true);
            Functions.saveToSharedPreferencesString("user_username",presenter.payload.getUsername());
            Functions.saveToSharedPreferencesString("user_password",presenter.payload.getPassword());

        } else {
            // ErrorUtils turns the error body into a BaseResponse; its message is logged and shown
            // as a toast on the view's context.
            BaseResponse error = ErrorUtils.parseError(response);
            Log.d("SignUpStorePresenter", "onResponse: " + error.getMessage());
            presenter.view.showToast(presenter.view.getContext(), error.getMessage());
        }
        presenter.view.dismiss();
    }
}
