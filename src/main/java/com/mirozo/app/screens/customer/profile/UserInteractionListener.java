/*
 * Sets accountsSpinnerTouched on any touch, so AccountSelectedListener acts on the next selection.
 */
package com.mirozo.app.screens.customer.profile;

import android.view.MotionEvent;
import android.view.View;

class UserInteractionListener implements View.OnTouchListener {

    final MoreFragment fragment;

    UserInteractionListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.accountsSpinnerTouched = true;
        // Returning false lets the spinner still handle the touch and open its list.
        return false;
    }
}
