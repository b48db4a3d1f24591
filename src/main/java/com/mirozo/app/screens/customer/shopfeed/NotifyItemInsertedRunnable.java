package com.mirozo.app.screens.customer.shopfeed;

/**
 * Announces the loader placeholder that showLoader just appended at the end of the list.
 */
class NotifyItemInsertedRunnable implements Runnable {
    final ShopFeedFragment fragment;

    NotifyItemInsertedRunnable(ShopFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.notifyItemInserted(this.fragment.feedItems.size() - 1);
    }
}
