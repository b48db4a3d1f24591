/*
 * Listener that the store activity attaches to its bottom bar for navigation position changes; it
 * takes no action on them.
 */
package com.mirozo.app.screens.store;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

class PositionListener implements AHBottomNavigation.OnNavigationPositionListener {

    final StoreToolbarActivity activity;

    PositionListener(StoreToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChange(int position) {
    }
}
