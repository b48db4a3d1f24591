/*
 * Click handler for the send button that asks the fragment's repository to post the typed comment
 * for the current feed.
 */
package com.mirozo.app.screens.customer.feedcomments;

import android.view.View;

class CommentSendClickListener implements View.OnClickListener {
    final CommentsDialogFragment fragment;

    CommentSendClickListener(CommentsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.repository.postComment(fragment.feedId);
    }
}
