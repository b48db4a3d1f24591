/*
 * Toolbar navigation handler that passes a tap on the up arrow to the store activity's back
 * handling.
 */
package com.mirozo.app.screens.store;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final StoreToolbarActivity activity;

    BackClickListener(StoreToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
