/*
 * Handles the reply to the follow request sent by StoreFollowPresenter.toggleFollow. A success
 * response switches the fragment to its following state, shows the server's message in a snackbar
 * and marks the shared StoreInfo as followed. An error response shows the parsed message in a
 * dialog.
 */
package com.mirozo.app.screens.customer.storedetail;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FollowStoreCallback implements Callback<BaseResponse> {

    final StoreFollowPresenter presenter;

    FollowStoreCallback(StoreFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // The dialog is skipped when fragment.isAdded() is false. Every transport failure is shown as the
        // no-internet message.
        if (presenter.fragment.isAdded()) {
            Functions.showDialog(presenter.fragment.getContext(), presenter.fragment.getString(R.string.error_no_internet_connection));
        }
    }


    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // The reply can arrive after the fragment has been removed, when it no longer has a
        // context to show anything in.
        if (presenter.fragment.isAdded()) {
            if (response.isSuccessful()) {
                presenter.fragment.setFollowingState();
                presenter.fragment.showTintedSnackbar(response.body().getMessage());
                // With the flag set, the next toggleFollow call takes the unFollow path.
                presenter.store.setFollowing(true);
            } else {
                // A non-2xx body is parsed by ErrorUtils into a BaseResponse so the server's own
                // message can be shown.
                BaseResponse errorResponse = ErrorUtils.parseError(response);
                Functions.showDialog(presenter.fragment.getContext(), errorResponse.getMessage());
            }
        }
    }
}
