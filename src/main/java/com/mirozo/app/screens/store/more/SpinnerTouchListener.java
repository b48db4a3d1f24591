/*
 * Touch handler on the account spinner that marks the next selection as made by the user.
 */
package com.mirozo.app.screens.store.more;

import android.view.MotionEvent;
import android.view.View;

class SpinnerTouchListener implements View.OnTouchListener {
    final StoreMoreFragment fragment;

    SpinnerTouchListener(StoreMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Adjust the touched flag
        fragment.spinnerTouched = true;
        // Returning false leaves the touch unconsumed, so the spinner still opens its dropdown.
        return false;
    }
}
