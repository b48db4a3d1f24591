/*
 * Turns the date chosen in the picker into a dd/MM/yyyy string for the field and a Date kept on
 * the fragment.
 */
package com.mirozo.app.screens.customer.account.update;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DobDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ProfileFragment profile;

    DobDateSetListener(ProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void onDateSet(DatePicker dp, int y, int m, int d) {
        Calendar cal = Calendar.getInstance();
        cal.set(y, m, d);
        String day = d + "";
        if (d < 10)
            day = "0" + day;
        // The picker's month is zero-based, so it is shifted by one: picking 5 January 1990 (m =
        // 0) gives 05/01/1990.
        String month = (m + 1) + "";
        if (m + 1 < 10)
            month = "0" + month;
        String dob = day + "/" + month + "/" + y;
        profile.setDob(dob);
        profile.dob = cal.getTime();
    }
}
