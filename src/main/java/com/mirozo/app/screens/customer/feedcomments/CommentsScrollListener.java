/*
 * Drives paging: when the list nears its end it requests the page after the last loaded comment,
 * unless the server reported no more.
 */
package com.mirozo.app.screens.customer.feedcomments;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mirozo.app.customviews.EndlessRecyclerOnScrollListener;

class CommentsScrollListener extends EndlessRecyclerOnScrollListener {
    final CommentsDialogFragment fragment;

    CommentsScrollListener(CommentsDialogFragment fragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int current_page) {
        if (fragment.hasMore) {
            // The last list entry's id is the cursor for the next request.
            fragment.repository.loadComments(fragment.feedId, fragment.comments.get(fragment.comments.size() - 1).getId());
        }
    }
}
