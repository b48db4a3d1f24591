/*
 * Handles the reply to posting a comment. On success it copies the returned fields into a Comment,
 * the type the list holds, and passes it to the screen to append. An HTTP error shows the parsed
 * server message, and a network failure shows the no-connection text.
 */
package com.mirozo.app.screens.store.comments;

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

    final CommentsPresenter presenter;
    PostCommentCallback(CommentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<PostCommentResponse> call, Throwable t) {
        // The screen may have been left meanwhile; getString needs it attached.
        if (presenter.screen.isAdded()) {
            presenter.screen.showError(presenter.screen.getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void onResponse(Call<PostCommentResponse> call, Response<PostCommentResponse> response) {
        if (response.isSuccessful()) {
            // A success without data is treated as an empty result and routed to setEmptyView.
            if (null == response.body().getData()) {
                presenter.screen.setEmptyView();
            } else {
                PostCommentContent commentContent = response.body().getData();
                // The response content is a different type from the list's Comment, so each field
                // is copied by hand; any field not copied here keeps its default.
                Comment comment = new Comment();
                comment.setId(commentContent.getId());
                comment.setContent(commentContent.getContent());
                comment.setShop_feed_item_id(commentContent.getShop_feed_item_id());
                comment.setUser_id(commentContent.getUser_id());
                // The date is the device's current time in seconds since the epoch, as the server's
                // comment dates are, not a value from the response.
                comment.setDate(System.currentTimeMillis() / 1000L);
                presenter.screen.addComment(comment);
            }
        } else {
            // ErrorUtils turns the error response into a BaseResponse, and its message is shown.
            BaseResponse error = ErrorUtils.parseError(response);
            presenter.screen.showError(error.getMessage());
        }
    }
}
