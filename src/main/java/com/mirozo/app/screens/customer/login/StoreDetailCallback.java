package com.mirozo.app.screens.customer.login;

import android.util.Log;

import com.mirozo.app.api.store.storedetail.StoreDetailResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.UserCredentials;

import h.u;

/**
 * Saves store details, then navigates with the credentials captured at construction.
 */
class StoreDetailCallback implements h.d_2<StoreDetailResponse> {
    final LoginPresenter presenter;
    final UserCredentials credentials;

    StoreDetailCallback(LoginPresenter presenter, UserCredentials credentials) {
        this.presenter = presenter;
        this.credentials = credentials;
    }

    @Override
    public void onResponse(h.b_2<StoreDetailResponse> call, u<StoreDetailResponse> response) {

        if (response.c()) {
            // A missing body or data still lets navigation proceed, just without saving store
            // details.
            if (response.a() != null && response.a().getData() != null) {
                Log.d("LogInSignUpPresenter", "onResponse: " + response.a().getData().is_phone_number_verified());
                SessionManager.getInstance().saveStoreDetail(response.a().getData());
            }
            presenter.view.navigateAfterLogin(credentials);

        }
    }

    /**
     * A network failure leaves the screen unchanged and shows no message.
     */
    @Override
    public void onFailure(h.b_2<StoreDetailResponse> call, Throwable t) {

    }
}
