/*
 * Starts the two comment network calls for a feed item. Each API client is built through
 * MyRetrofitInterceptor, and each call sends the access token from Functions. Results come back
 * asynchronously in CommentsLoadCallback and PostCommentCallback, which reach the UI through the
 * screen field.
 */
package com.mirozo.app.screens.store.comments;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.shopfeeds.comments.GetAllComments;
import com.mirozo.app.api.shopfeeds.comments.PostComment;
import com.mirozo.app.helpers.Functions;

public class CommentsPresenter {

    CommentsScreen screen;

    public CommentsPresenter(CommentsScreen screen) {
        this.screen = screen;
    }

    /**
     * The screen passes 0 for the first load, and the scroll listener passes the id of the last
     * loaded comment.
     */
    public void loadComments(long feedItemId, long lastId) {
        GetAllComments getAllComments = MyRetrofitInterceptor.create(GetAllComments.class);
        getAllComments.getAllComments(Functions.getAccessToken(), feedItemId, lastId).enqueue(new CommentsLoadCallback(this));
    }

    public void postComment(long feedItemId) {
        String comment = screen.getCommentText();
        if (null == comment || comment.isEmpty()) {
            return;
        }
        PostComment postComment = MyRetrofitInterceptor.create(PostComment.class);
        postComment.addComment(Functions.getAccessToken(), feedItemId, screen.getCommentText()).enqueue(new PostCommentCallback(this));
    }
}
