/*
 * Opens the fragment's date picker when the date-of-birth field is tapped, after first posting a
 * keyboard-hiding runnable.
 */
package com.mirozo.app.screens.customer.account.update;

import android.os.Handler;
import android.view.View;

class DobClickListener implements View.OnClickListener {
    final ProfileFragment profile;

    DobClickListener(ProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        //disabling keyboard appearance
        Handler handler = new Handler();
        handler.post(new ShowDatePickerRunnable(this));
        // The check stops a second dialog from stacking on one that is still open.
        if (profile.datePicker == null || !profile.datePicker.isShowing()) {
            profile.showDatePicker();
        }
    }
}
