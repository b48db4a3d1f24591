/*
 * Smooth-scrolls the comments list to its last adapter position; the screen posts it with a short
 * delay after appending a comment.
 */
package com.mirozo.app.screens.store.comments;

class ScrollToBottomTask implements Runnable {

    final CommentsScreen screen;

    ScrollToBottomTask(CommentsScreen screen) {
        this.screen = screen;

    }


    @Override
    public void run() {
        screen.commentsList.getLayoutManager().smoothScrollToPosition(screen.commentsList, null,
                screen.commentsAdapter.getItemCount() - 1);

    }

}
