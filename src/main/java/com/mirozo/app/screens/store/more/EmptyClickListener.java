package com.mirozo.app.screens.store.more;

import android.view.View;

/**
 * Click handler set on the profile container.
 */
class EmptyClickListener implements View.OnClickListener {
    final StoreMoreFragment fragment;

    EmptyClickListener(StoreMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // consumes the click without acting on it
    }
}
