package com.mirozo.app.screens.store.more;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.customer.profilepic.ChangePictureResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.helpers.ErrorUtils;

/**
 * Handles the picture upload response; every path under la() hides the profile progress bar.
 */
class ChangePictureCallback implements h.d_2<ChangePictureResponse> {
    final StoreMorePresenter presenter;

    ChangePictureCallback(StoreMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(h.b_2<ChangePictureResponse> call, Throwable t) {
        if (presenter.view.la()) {
            presenter.view.showMessageDialog(presenter.view.j(R.string.error_no_internet_connection));
            presenter.view.hideProfileLoading();
        }
    }

    @Override
    public void onResponse(h.b_2<ChangePictureResponse> call, h.u<ChangePictureResponse> response) {

        if (presenter.view.la()) {
            if (response.c()) {
                // The new picture is saved to the session before fillData, so the refreshed view
                // shows it.
                presenter.storeInfo.setPicture(response.a().getData().getPicture());
                SessionManager.getInstance().save(presenter.storeInfo);
                presenter.view.hideProfileLoading();
                presenter.fillData();

            } else {
                // Non-success responses go through ErrorUtils to get a message to show.
                BaseResponse serverResponse = ErrorUtils.parseError(response);
                presenter.view.showMessageDialog(serverResponse.getMessage());
                presenter.view.hideProfileLoading();
            }
        }
    }
}
