package com.mirozo.app.screens.store.more;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.Functions;

/**
 * Handles the connect response. A server message goes to showConnectedMessage, which also sets the
 * button to disconnect text. Loading is hidden even without a message.
 */
class ResponseMessageCallback implements h.d_2<BaseResponse> {
    final StoreMorePresenter presenter;

    ResponseMessageCallback(StoreMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(h.b_2<BaseResponse> call, Throwable t) {
        if (presenter.view.la()) {
            presenter.view.showMessageDialog(presenter.view.j(R.string.error_no_internet_connection));
            Functions.hideLoadingDialog();
        }
    }

    @Override
    public void onResponse(h.b_2<BaseResponse> call, h.u<BaseResponse> response) {
        if (presenter.view.la()) {
            if (response.a() != null && response.a().getMessage() != null) {
                presenter.view.showConnectedMessage(response.a().getMessage());
            }
            Functions.hideLoadingDialog();
        }
    }
}
