/*
 * When the date-of-birth field gains focus, simulates a click on it, so focusing the field opens
 * the date picker just as a tap does.
 */
package com.mirozo.app.screens.customer.account.update;

import android.view.View;

class DobFocusChangeListener implements View.OnFocusChangeListener {
    final ProfileFragment profile;

    DobFocusChangeListener(ProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.hasFocus()) {
            profile.dobField.performClick();
        }
    }
}
