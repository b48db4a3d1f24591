package com.mirozo.app.screens.customer.shopfeed;

/**
 * Appends the loader placeholder that showLoader asked for at the end of the list, and announces it.
 */
class NotifyItemInsertedRunnable implements Runnable {
    final ShopFeedFragment fragment;

    NotifyItemInsertedRunnable(ShopFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.feedItems.add(null);
        this.fragment.adapter.notifyItemInserted(this.fragment.feedItems.size() - 1);
    }
}
