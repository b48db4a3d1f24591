/*
 * Finishes a store login. On a successful status it saves the store data to the SessionManager
 * singleton when the body and data are present, and it navigates with the stored credentials
 * either way. Unsuccessful statuses and transport failures do nothing.
 */
package com.mirozo.app.screens.customer.login;

import android.util.Log;

import com.mirozo.app.api.store.storedetail.StoreDetailResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.UserCredentials;

import retrofit2.Response;

class StoreDetailCallback implements retrofit2.Callback<StoreDetailResponse> {
    final LoginPresenter presenter;
    final UserCredentials credentials;

    StoreDetailCallback(LoginPresenter presenter, UserCredentials credentials) {
        this.presenter = presenter;
        this.credentials = credentials;
    }

    @Override
    public void onResponse(retrofit2.Call<StoreDetailResponse> call, Response<StoreDetailResponse> response) {

        if (response.isSuccessful()) {
            // A null body or null data skips only the save; the navigation below still runs.
            if (response.body() != null && response.body().getData() != null) {
                // Debug log of the store's phone-verification flag before it is saved.
                Log.d("LogInSignUpPresenter", "onResponse: " + response.body().getData().is_phone_number_verified());
                SessionManager.getInstance().saveStoreInfo(response.body().getData());
            }
            presenter.view.navigateAfterLogin(credentials);

        }
    }

    @Override
    public void onFailure(retrofit2.Call<StoreDetailResponse> call, Throwable t) {

    }
}
