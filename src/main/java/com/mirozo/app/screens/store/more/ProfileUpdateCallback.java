package com.mirozo.app.screens.store.more;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.Functions;

/**
 * Handles the profile update response: success switches the presenter to customer mode, and the
 * loading dialog is hidden on every response.
 */
class ProfileUpdateCallback implements h.d_2<BaseResponse> {
    final StoreMorePresenter presenter;

    ProfileUpdateCallback(StoreMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(h.b_2<BaseResponse> call, Throwable t) {
        // On failure, the message and dialog hiding happen only when la() is true.
        if (presenter.view.la()) {
            presenter.view.showMessageDialog(presenter.view.j(R.string.error_no_internet_connection));
            Functions.hideLoadingDialog();
        }
    }

    @Override
    public void onResponse(h.b_2<BaseResponse> call, h.u<BaseResponse> response) {

        if (response.c()) {
            presenter.switchToCustomer();
        }
        Functions.hideLoadingDialog();
    }
}
