/*
 * Issues the network calls for the comments dialog and hands each enqueued call a callback that
 * reports back to the same fragment.
 */
package com.mirozo.app.screens.customer.feedcomments;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.shopfeeds.comments.GetAllComments;
import com.mirozo.app.api.shopfeeds.comments.PostComment;
import com.mirozo.app.helpers.Functions;

public class CommentsRepository  {
    CommentsDialogFragment fragment;

    CommentsRepository(CommentsDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * lastCommentId selects the page: 0 for the first page, otherwise the id of the last comment
     * shown.
     */
    void loadComments(long feedId, long lastCommentId) {
        MyRetrofitInterceptor.create(GetAllComments.class).getAllComments(Functions.getAccessToken(), feedId, lastCommentId).enqueue(new GetCommentsCallback(this));
    }

    public void postComment(long feedId) {
        String content = fragment.getCommentText();
        // Null or empty text sends no request, so a click on an empty field does nothing.
        if (content != null && !content.isEmpty()) {
            MyRetrofitInterceptor.create(PostComment.class).addComment(Functions.getAccessToken(), feedId, fragment.getCommentText()).enqueue(new PostCommentCallback(this));

        }
    }
}
