/*
 * Click handler for the empty-feed button that asks the host activity to open the store screen.
 * The host must be a CustomerToolbarActivity, or the cast throws.
 */
package com.mirozo.app.screens.customer.shopfeed;

import android.view.View;

import com.mirozo.app.screens.customer.CustomerToolbarActivity;

class ToolbarMenuClickListener implements View.OnClickListener {
    final ShopFeedFragment fragment;

    ToolbarMenuClickListener(ShopFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CustomerToolbarActivity toolbarActivity = (CustomerToolbarActivity)this.fragment.getActivity();
        toolbarActivity.openStoreFragment();
    }
}
