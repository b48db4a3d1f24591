/*
 * Shows a single-choice list of years or months, depending on mode, with an "all" entry at index 0
 * and the previously picked position checked. The creator sets the mode, listener and position
 * before calling show, and onCreateDialog reads them to build the options. OptionClickListener
 * later reads the mode, the listener and the position fields back to report the pick.
 */
package com.mirozo.app.screens.store.balance;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.mirozo.app.R;
import com.mirozo.app.helpers.Functions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateSelectorDialog extends androidx.fragment.app.DialogFragment {

    /**
     * The index checked when the dialog opens; onCreateDialog copies it from yearPosition or
     * monthPosition.
     */
    int checkedIndex = 0;
    int yearPosition = 0;
    int monthPosition = 0;
    OnDateSelectedListener listener;
    int mode;

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setYearPosition(int yearPosition) {
        this.yearPosition = yearPosition;
    }

    public void setMonthPosition(int monthPosition) {
        this.monthPosition = monthPosition;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<String> getYearOptions() {
        List<String> yearOptions = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Years run from 2015 up to and including the current year. Inserting "all" at index 0
        // shifts every year up by one, so 2015 sits at index 1.
        for (int i = 2015; i <= currentYear; i++) {
            yearOptions.add(Integer.toString(i));
        }

        yearOptions.add(0, getString(R.string.balance_all_years));
        return yearOptions;
    }

    public List<String> getMonthOptions() {

        List<String> monthOptions = new ArrayList<>();

        String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

        Calendar calendar = Calendar.getInstance();

        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        month = Functions.changeDateFormat(month, "MM", "MMM");
        // Finds the current month's index in months. If the reformatted name matches no entry,
        // position stays 0 and the order is plain Jan to Dec.
        int position = 0;
        for (int i = 0; i < months.length; i++) {
            if (month.equalsIgnoreCase(months[i])) {
                position = i;
                break;
            }
        }

        // Rotates the list so it starts at the current month. The index i runs up to months.length
        // inclusive, and that last step appends the months before position. With position 2
        // ("Mar"), the result is Mar to Dec followed by Jan and Feb, and then "all" is prepended.
        for (int i = position; i <= months.length; i++) {

            if (i == months.length) {
                for (int t = 0; t < position; t++) {
                    monthOptions.add(months[t]);
                }
            } else monthOptions.add(months[i]);

        }

        monthOptions.add(0, getString(R.string.balance_all_months));
        return monthOptions;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title;
        List<String> options = new ArrayList<>();


        switch (mode) {
            case BalanceFragment.SELECT_YEAR:
                title = getString(R.string.store_balance_select_year);
                options = getYearOptions();
                checkedIndex = yearPosition;
                break;
            case BalanceFragment.SELECT_MONTH:
                title = getString(R.string.store_balance_select_month);
                options = getMonthOptions();
                checkedIndex = monthPosition;
                break;
            // An unknown mode gets the year title but an empty list of options.
            default:
                title = getString(R.string.store_balance_select_year);
                break;
        }

        String[] optionsArray = new String[options.size()];

        for (int i = 0; i < options.size(); i++) {
            optionsArray[i] = options.get(i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        builder.setTitle(title);
        builder.setSingleChoiceItems(optionsArray, checkedIndex, new OptionClickListener(this, options));
        return builder.create();
    }


    public interface OnDateSelectedListener {
        void onDateSelected(int date, int mode, int yearPosition, int monthPosition);
    }
}
