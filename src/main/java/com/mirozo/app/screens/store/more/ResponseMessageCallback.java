/*
 * Handles a BaseResponse call whose server message goes to showConnectedMessage, which also
 * switches the Facebook button to its disconnect label.
 */
package com.mirozo.app.screens.store.more;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.Functions;

class ResponseMessageCallback implements retrofit2.Callback<BaseResponse> {
    final StoreMorePresenter presenter;

    ResponseMessageCallback(StoreMorePresenter presenter) {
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
        if (presenter.view.isAdded()) {
            // A missing body or message skips the snackbar and the label change, so the button
            // keeps its connect label; loading is hidden either way while attached.
            if (response.body() != null && response.body().getMessage() != null) {
                presenter.view.showConnectedMessage(response.body().getMessage());
            }
            Functions.hideLoadingDialog();
        }
    }
}
