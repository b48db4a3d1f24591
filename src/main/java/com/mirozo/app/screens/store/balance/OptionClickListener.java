package com.mirozo.app.screens.store.balance;

import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.mirozo.app.R;
import com.mirozo.app.helpers.Functions;

import java.util.List;

/**
 * Turns the checked dialog row into a value: the year number, the month number, 0 for the "all"
 * entry, or -1 for an unknown mode.
 */
class OptionClickListener implements DialogInterface.OnClickListener {
    final DateSelectorDialog dialog;
    final List options;

    OptionClickListener(DateSelectorDialog dateSelectorDialog, List list) {
        dialog = dateSelectorDialog;
        options = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        AlertDialog alert;
        int selectedDateValue = 0;
        alert = (AlertDialog) dialog;
        ListView lw = alert.getListView();
        Object checkedItem = lw.getCheckedItemPosition();

        switch (this.dialog.mode) {

            case BalanceFragment.SELECT_YEAR:
                // The "all" entry is detected by comparing, ignoring case, with the same string
                // resource used to build the list. In that case the value stays 0 and the stored
                // position is left unchanged.
                if (!((String) (options.get(((Integer) checkedItem)))).equalsIgnoreCase(this.dialog.getString(R.string.balance_all_years))) {
                    selectedDateValue = Integer.parseInt((String)
                            (options.get(((Integer) checkedItem))));
                    this.dialog.yearPosition = (Integer) checkedItem;

                }
                break;

            case BalanceFragment.SELECT_MONTH:
                if (!((String) (options.get(((Integer) checkedItem)))).equalsIgnoreCase(this.dialog.getString(R.string.balance_all_months))) {
                    // The month name is converted back from "MMM" to "MM" and then parsed, e.g.
                    // "Mar" becomes "03" and then 3.
                    selectedDateValue = Integer.parseInt(Functions.changeDateFormat((String) (options.get(((Integer) checkedItem))),
                            "MMM",
                            "MM"));
                    this.dialog.monthPosition = (Integer) checkedItem;
                }

                break;

            default:
                selectedDateValue = -1;
                break;
        }

        // The listener is called before dismiss, with the positions taken from this dialog's
        // fields.
        this.dialog.listener.onDateSelected(selectedDateValue, this.dialog.mode, this.dialog.yearPosition, this.dialog.monthPosition);
        dialog.dismiss();
    }

}
