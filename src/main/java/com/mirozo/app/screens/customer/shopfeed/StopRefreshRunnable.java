/*
 * Posted from onCreateView so the swipe spinner is switched off once layout has run.
 */
package com.mirozo.app.screens.customer.shopfeed;

class StopRefreshRunnable implements Runnable {
    final ShopFeedFragment fragment;

    StopRefreshRunnable(ShopFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.swipeRefresh.setRefreshing(false);
    }
}
