/*
 * Handles the reply to a profile picture upload. Every outcome hides the profile image progress
 * bar. A transport failure shows the no-internet message, and an error status shows the message
 * that ErrorUtils parses from the response.
 */
package com.mirozo.app.screens.customer.profile;

import com.mirozo.app.R;
import com.mirozo.app.api.customer.profilepic.ChangePictureResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.helpers.ErrorUtils;

class PictureUploadCallback implements retrofit2.Callback<ChangePictureResponse> {
    final ProfilePresenter presenter;

    PictureUploadCallback(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public void onFailure(retrofit2.Call<ChangePictureResponse> call, Throwable t) {
        this.presenter.view.showErrorDialog(this.presenter.view.getString(R.string.error_no_internet_connection));
        this.presenter.view.hideProfileImageLoading();
    }

    @Override
    public void onResponse(retrofit2.Call<ChangePictureResponse> call, retrofit2.Response<ChangePictureResponse> response) {
        if (response.isSuccessful()) {
            // On success the picture value from the response body is stored on the presenter's
            // customer and saved to the session before updateProfile runs, so the saved customer
            // already holds the new picture.
            this.presenter.customer.setPicture(response.body().getData().getPicture());
            SessionManager.getInstance().saveCustomerInfo(this.presenter.customer);
            this.presenter.view.hideProfileImageLoading();
            this.presenter.updateProfile();
            // Returning here keeps the error dialog below from also showing on success.
            return;
        }
        this.presenter.view.showErrorDialog(ErrorUtils.parseError(response).getMessage());
        this.presenter.view.hideProfileImageLoading();
    }
}
