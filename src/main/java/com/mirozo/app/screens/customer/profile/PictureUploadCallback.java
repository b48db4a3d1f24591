package com.mirozo.app.screens.customer.profile;

import com.mirozo.app.R;
import com.mirozo.app.api.customer.profilepic.ChangePictureResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.helpers.ErrorUtils;

/**
 * Handles the profile picture upload started from MoreFragment.onActivityResult. Every outcome
 * hides the profile image progress bar.
 */
class PictureUploadCallback implements h.d_2<ChangePictureResponse> {
    final ProfilePresenter presenter;

    PictureUploadCallback(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public void onFailure(h.b_2<ChangePictureResponse> call, Throwable t) {
        this.presenter.view.showErrorDialog(this.presenter.view.j(R.string.error_no_internet_connection));
        this.presenter.view.hideProfileImageLoading();
    }

    @Override
    public void onResponse(h.b_2<ChangePictureResponse> call, h.u<ChangePictureResponse> response) {
        if (response.c()) {
            this.presenter.customer.setPicture(response.a().getData().getPicture());
            // The customer with the new picture is saved to the session before updateProfile runs.
            SessionManager.getInstance().saveCustomer(this.presenter.customer);
            this.presenter.view.hideProfileImageLoading();
            this.presenter.updateProfile();
            return;
        }
        // Non-success responses show the server's parsed error message instead of the connection
        // error.
        this.presenter.view.showErrorDialog(ErrorUtils.parseError(response).getMessage());
        this.presenter.view.hideProfileImageLoading();
    }
}
