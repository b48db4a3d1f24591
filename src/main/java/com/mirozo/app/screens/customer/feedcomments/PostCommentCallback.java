/*
 * Handles the reply to a comment post. On success it builds a Comment from the returned content
 * and puts it at the top of the dialog's list; on failure it shows an error.
 */
package com.mirozo.app.screens.customer.feedcomments;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.shopfeeds.comments.Comment;
import com.mirozo.app.api.shopfeeds.comments.PostCommentContent;
import com.mirozo.app.api.shopfeeds.comments.PostCommentResponse;
import com.mirozo.app.helpers.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PostCommentCallback implements Callback<PostCommentResponse> {
    final CommentsRepository repository;

    PostCommentCallback(CommentsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onFailure(Call<PostCommentResponse> call, Throwable t) {
        repository.fragment.showError(repository.fragment.getString(R.string.error_no_internet_connection));
    }

    @Override
    public void onResponse(Call<PostCommentResponse> call, Response<PostCommentResponse> response) {
        if (response.isSuccessful()) {
            // A successful reply without data adds nothing and calls setEmptyView.
            if (response.body().getData() != null) {
                PostCommentContent content = response.body().getData();
                Comment comment = new Comment();
                comment.setId(content.getId());
                comment.setContent(content.getContent());
                comment.setShop_feed_item_id(content.getShop_feed_item_id());
                // Only the user id is copied, not a user object, so the adapter shows the
                // signed-in customer's name for this row.
                comment.setUser_id(content.getUser_id());
                // None of the copied fields is a date, so the local clock is used, in seconds
                // since the epoch: 1,700,000,000,500 ms divided by 1000 gives 1,700,000,000.
                comment.setDate(System.currentTimeMillis() / 1000L); // current time
                repository.fragment.addComment(comment);
            } else {
                repository.fragment.setEmptyView();
            }
        } else {
            // Error replies are parsed into a BaseResponse and its message is shown, and the typed
            // text stays in the field.
            BaseResponse baseResponse = ErrorUtils.parseError(response);
            repository.fragment.showError(baseResponse.getMessage());

        }
    }
}
