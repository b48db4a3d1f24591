/*
 * Receives bottom-bar position changes; its onPositionChange body is empty, so changes have no
 * effect.
 */
package com.mirozo.app.screens.customer;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

class PositionListener implements AHBottomNavigation.OnNavigationPositionListener {
    final CustomerToolbarActivity activity;
    PositionListener(CustomerToolbarActivity activity){
        this.activity = activity;
    }
    @Override
    public void onPositionChange(int position) {

    }
}
