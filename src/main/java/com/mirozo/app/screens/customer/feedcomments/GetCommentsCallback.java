/*
 * Handles the reply to a comments page request and reports the outcome to the dialog fragment.
 */
package com.mirozo.app.screens.customer.feedcomments;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.shopfeeds.comments.Comment;
import com.mirozo.app.api.shopfeeds.comments.CommentsResponse;
import com.mirozo.app.helpers.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

class GetCommentsCallback implements Callback<CommentsResponse> {
    final CommentsRepository repository;

    GetCommentsCallback(CommentsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onFailure(Call<CommentsResponse> call, Throwable t) {
        // Any transport failure is shown as the no-internet message, whatever the throwable.
        repository.fragment.showError(repository.fragment.getString(R.string.error_no_internet_connection));
    }

    @Override
    public void onResponse(Call<CommentsResponse> call, Response<CommentsResponse> response) {
        if (response.isSuccessful()) {
            List<Comment> comments = response.body().getData().getComments();
            // A non-empty page is appended; a null or empty one goes to setEmptyView instead.
            if (comments != null && comments.size() > 0) {
                repository.fragment.addComments(response.body().getData().getComments());
            } else {
                repository.fragment.setEmptyView();
            }
            // Updated on every successful reply, empty pages included, so a false value stops
            // further paging by the scroll listener.
            repository.fragment.hasMore = response.body().getData().isHas_more();
        } else {
            // Non-2xx replies are parsed into a BaseResponse and its message is shown.
            BaseResponse baseResponse = ErrorUtils.parseError(response);
            repository.fragment.showError(baseResponse.getMessage());

        }
    }
}
