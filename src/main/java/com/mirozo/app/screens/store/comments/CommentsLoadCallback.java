/*
 * Receives the result of a comments page request and passes it to the screen through the
 * presenter's screen field. A body with comments is appended to the list, a body with none
 * triggers the empty view, and a failed call shows an error dialog. It also copies the server's
 * has-more flag into the screen, and the scroll listener reads that flag before asking for another
 * page.
 */
package com.mirozo.app.screens.store.comments;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.shopfeeds.comments.CommentsResponse;
import com.mirozo.app.helpers.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CommentsLoadCallback implements Callback<CommentsResponse> {

    final CommentsPresenter presenter;
    CommentsLoadCallback(CommentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<CommentsResponse> call, Throwable t) {
        // The screen may have been left meanwhile; getString needs it attached.
        if (presenter.screen.isAdded()) {
            presenter.screen.showError(presenter.screen.getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void onResponse(Call<CommentsResponse> call, Response<CommentsResponse> response) {
        if (response.isSuccessful()) {
            // A missing data object, a null list and an empty list all count as no comments.
            if (null == response.body().getData() || response.body().getData().getComments() == null || response.body().getData().getComments().size() == 0) {
                presenter.screen.setEmptyView();
            } else {
                presenter.screen.addComments(response.body().getData().getComments());
            }
            if (response.body().getData() != null) {
                presenter.screen.hasMore = response.body().getData().isHas_more();
            }
        } else {
            BaseResponse error = ErrorUtils.parseError(response);
            presenter.screen.showError(error.getMessage());
        }
    }
}
