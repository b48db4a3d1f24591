/*
 * Closes the fragment's date-of-birth picker when it is cancelled and clears the reference, so the
 * next tap on the field builds a fresh dialog.
 */
package com.mirozo.app.screens.customer.account.update;

import android.content.DialogInterface;

class DatePickerCancelListener implements DialogInterface.OnCancelListener {
    final ProfileFragment profile;

    DatePickerCancelListener(ProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (profile.datePicker != null){
            profile.datePicker.dismiss();
            profile.datePicker = null;
        }
    }
}
