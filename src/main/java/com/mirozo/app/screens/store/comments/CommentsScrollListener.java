/*
 * Requests the next comment page when EndlessRecyclerOnScrollListener reports the end of the list,
 * as long as the screen's hasMore flag allows it.
 */
package com.mirozo.app.screens.store.comments;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mirozo.app.customviews.EndlessRecyclerOnScrollListener;

class CommentsScrollListener extends EndlessRecyclerOnScrollListener {

    final CommentsScreen screen;

    CommentsScrollListener(CommentsScreen screen, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.screen = screen;

    }


    @Override
    public void onLoadMore(int currentPage) {
        if (screen.hasMore) {
            // The id of the last loaded comment is the cursor; currentPage is not used.
            screen.presenter.loadComments(screen.feedItem.getId(), screen.comments.get(screen.comments.size() - 1).getId());
        }
    }



}
