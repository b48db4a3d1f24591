package com.mirozo.app.screens.store.more;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.Functions;

/**
 * Handles the disconnect response like ToastMessageCallback, but hides the loading dialog even
 * when the body or message is missing.
 */
class MessageCallback implements h.d_2<BaseResponse> {
    final StoreMorePresenter presenter;

    MessageCallback(StoreMorePresenter presenter) {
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
                presenter.view.showDisconnectedMessage(response.a().getMessage());
            }
            Functions.hideLoadingDialog();
        }
    }
}
