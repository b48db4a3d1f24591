/*
 * Receives the result of the store picture upload that StoreMoreFragment.onActivityResult starts
 * through presenter.uploadStorePicture. On success the picture URL from the response body is
 * written into presenter.storeInfo, that info is saved to the session, and fillData redraws the
 * screen. On an HTTP error the message parsed by ErrorUtils is shown instead.
 */
package com.mirozo.app.screens.store.more;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.customer.profilepic.ChangePictureResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.helpers.ErrorUtils;

/**
 * Handles the picture upload response; every path under isAdded() hides the profile progress bar.
 */
class ChangePictureCallback implements retrofit2.Callback<ChangePictureResponse> {
    final StoreMorePresenter presenter;

    ChangePictureCallback(StoreMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(retrofit2.Call<ChangePictureResponse> call, Throwable t) {
        if (presenter.view.isAdded()) {
            presenter.view.showMessageDialog(presenter.view.getString(R.string.error_no_internet_connection));
            presenter.view.hideProfileLoading();
        }
    }

    @Override
    public void onResponse(retrofit2.Call<ChangePictureResponse> call, retrofit2.Response<ChangePictureResponse> response) {

        if (presenter.view.isAdded()) {
            if (response.isSuccessful()) {
                // Only the picture field of storeInfo is changed; the rest is saved back as it
                // was.
                presenter.storeInfo.setPicture(response.body().getData().getPicture());
                SessionManager.getInstance().saveStoreInfo(presenter.storeInfo);
                presenter.view.hideProfileLoading();
                // fillData runs after storeInfo holds the new picture, so the redraw reflects the
                // upload.
                presenter.fillData();

            } else {
                BaseResponse serverResponse = ErrorUtils.parseError(response);
                presenter.view.showMessageDialog(serverResponse.getMessage());
                presenter.view.hideProfileLoading();
            }
        }
    }
}
