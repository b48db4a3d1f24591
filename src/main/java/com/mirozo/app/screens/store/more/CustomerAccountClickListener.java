/*
 * Click handler for the customer-account row; it asks the host StoreToolbarActivity to switch the
 * app into customer mode.
 */
package com.mirozo.app.screens.store.more;

import android.view.View;

import com.mirozo.app.screens.store.StoreToolbarActivity;

class CustomerAccountClickListener implements View.OnClickListener {
    final StoreMoreFragment fragment;

    CustomerAccountClickListener(StoreMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Throws ClassCastException unless fragment.getActivity() yields a StoreToolbarActivity.
        StoreToolbarActivity activity = (StoreToolbarActivity) fragment.getActivity();
        // The account spinner reaches the same switch once ensureSignedIn returns true.
        activity.switchToCustomerMode();
    }
}
