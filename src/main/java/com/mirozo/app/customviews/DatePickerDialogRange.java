/*
 * DatePickerDialog that opens on the given year, month and day and limits its picker to optional
 * bounds taken from Calendar instants.
 */
package com.mirozo.app.customviews;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * A date picker dialog limited to the dates from minDate to maxDate; a null bound leaves that side
 * open.
 */
public class DatePickerDialogRange extends DatePickerDialog {

    public DatePickerDialogRange(Context context, OnDateSetListener listener, int year, int month, int day,
                                 Calendar minDate, Calendar maxDate) {
        // The month is zero-based as in Calendar, so January is 0.
        super(context, listener, year, month, day);
        if (minDate != null) {
            getDatePicker().setMinDate(minDate.getTimeInMillis());
        }
        if (maxDate != null) {
            getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }
    }
}
