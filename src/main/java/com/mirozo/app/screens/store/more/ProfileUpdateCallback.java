/*
 * Handles a BaseResponse call whose success leads to presenter.switchToCustomer; a transport
 * failure shows the no-connection message.
 */
package com.mirozo.app.screens.store.more;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.Functions;

class ProfileUpdateCallback implements retrofit2.Callback<BaseResponse> {
    final StoreMorePresenter presenter;

    ProfileUpdateCallback(StoreMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
        // On failure, the message and dialog hiding happen only when isAdded() is true.
        if (presenter.view.isAdded()) {
            presenter.view.showMessageDialog(presenter.view.getString(R.string.error_no_internet_connection));
            Functions.hideLoadingDialog();
        }
    }

    @Override
    public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {

        // A non-2xx response is dropped without any message; the loading dialog is hidden on both
        // branches.
        if (response.isSuccessful()) {
            presenter.switchToCustomer();
        }
        Functions.hideLoadingDialog();
    }
}
