/*
 * Runs a full adapter refresh that prependFeedItem posts through runOnUiThread.
 */
package com.mirozo.app.screens.customer.shopfeed;

class NotifyDataChangedRunnable implements Runnable {
    final ShopFeedFragment fragment;

    NotifyDataChangedRunnable(ShopFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
