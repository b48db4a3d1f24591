/*
 * Handles the reply to the unfollow request from StoreFollowPresenter.unFollow. On success it
 * switches the fragment to its not-following state, shows the server's message as a snackbar and
 * clears the StoreInfo's following flag. An error response is shown as a dialog with the parsed
 * message, and replies that come after the fragment is removed are dropped.
 */
package com.mirozo.app.screens.customer.storedetail;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UnFollowStoreCallback implements Callback<BaseResponse> {

    final StoreFollowPresenter presenter;

    UnFollowStoreCallback(StoreFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // Any transport failure gets the same no-internet message, and nothing is shown when
        // fragment.isAdded() is false.
        if (presenter.fragment.isAdded()) {
            Functions.showDialog(presenter.fragment.getContext(), presenter.fragment.getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (presenter.fragment.isAdded()) {
            if (response.isSuccessful()) {
                presenter.fragment.setNotFollowingState();
                presenter.fragment.showTintedSnackbar(response.body().getMessage());
                // Clearing the flag makes the next toggleFollow send a follow request.
                presenter.store.setFollowing(false);
            } else {
                BaseResponse errorResponse = ErrorUtils.parseError(response);
                Functions.showDialog(presenter.fragment.getContext(), errorResponse.getMessage());
            }
        }
    }
}
