/*
 * Reads the checked option of a DateSelectorDialog and converts it to a year or month number. It
 * reports that number to the dialog's listener together with the mode and stored positions, then
 * closes the dialog.
 */
package com.mirozo.app.screens.store.balance;

import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.mirozo.app.R;
import com.mirozo.app.helpers.Functions;

import java.util.List;

class OptionClickListener implements DialogInterface.OnClickListener {
    final DateSelectorDialog selectorDialog;
    final List<String> options;

    OptionClickListener(DateSelectorDialog dateSelectorDialog, List<String> list) {
        selectorDialog = dateSelectorDialog;
        options = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        int selectedDateValue = 0;
        AlertDialog alert = (AlertDialog) dialog;
        ListView listView = alert.getListView();
        // The value is read from the list view's checked position, which indexes the same options
        // list that onCreateDialog built.
        int checkedPosition = listView.getCheckedItemPosition();

        switch (selectorDialog.mode) {

            case BalanceFragment.SELECT_YEAR:
                // Picking the "all" entry keeps the value at 0 and leaves yearPosition unchanged;
                // BalanceFragment resets its own position to 0 for that case.
                if (!options.get(checkedPosition).equalsIgnoreCase(selectorDialog.getString(R.string.balance_all_years))) {
                    selectedDateValue = Integer.parseInt(options.get(checkedPosition));
                    selectorDialog.yearPosition = checkedPosition;

                }
                break;

            case BalanceFragment.SELECT_MONTH:
                if (!options.get(checkedPosition).equalsIgnoreCase(selectorDialog.getString(R.string.balance_all_months))) {
                    // The abbreviated name is reformatted from "MMM" back to "MM" and parsed,
                    // giving the month number from 1 to 12 that BalanceFragment expects.
                    selectedDateValue = Integer.parseInt(Functions.changeDateFormat(options.get(checkedPosition),
                            "MMM",
                            "MM"));
                    selectorDialog.monthPosition = checkedPosition;
                }

                break;

            default:
                // The value is -1 only for an unknown mode; neither case in
                // BalanceFragment.onDateSelected handles it, but the fragment still reloads.
                selectedDateValue = -1;
                break;
        }

        // The listener is called before dismiss, with the positions taken from the selector's
        // fields.
        selectorDialog.listener.onDateSelected(selectedDateValue, selectorDialog.mode, selectorDialog.yearPosition, selectorDialog.monthPosition);
        dialog.dismiss();
    }

}
