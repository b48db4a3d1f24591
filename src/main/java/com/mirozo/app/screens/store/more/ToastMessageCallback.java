/*
 * Handles a BaseResponse call whose server message goes to showDisconnectedMessage, resetting the
 * Facebook button to its connect label.
 */
package com.mirozo.app.screens.store.more;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.Functions;

class ToastMessageCallback implements retrofit2.Callback<BaseResponse> {
    final StoreMorePresenter presenter;

    ToastMessageCallback(StoreMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
        if (presenter.view.isAdded()) {
            presenter.view.showMessageDialog(presenter.view.getString(R.string.error_no_internet_connection));
            Functions.hideLoadingDialog();
        }
    }

    @Override
    public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {

        // All three checks must pass before anything runs: once detached, or with no body or
        // message, neither the snackbar nor the hiding of the loading dialog takes place.
        if (presenter.view.isAdded() && response.body() != null && response.body().getMessage() != null) {
            presenter.view.showDisconnectedMessage(response.body().getMessage());
            Functions.hideLoadingDialog();
        }
    }
}
