/*
 * Posts the comment field's text for the screen's feed item through the presenter when the send
 * button is tapped.
 */
package com.mirozo.app.screens.store.comments;

import android.view.View;

class SendClickListener implements View.OnClickListener {

    final CommentsScreen screen;

    SendClickListener(CommentsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.presenter.postComment(screen.feedItem.getId());
    }

}
