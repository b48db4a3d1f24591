/*
 * Opens a year-mode DateSelectorDialog when the year filter is tapped, with the fragment as
 * listener so the pick reaches its onDateSelected.
 */
package com.mirozo.app.screens.store.balance;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

class YearClickListener implements View.OnClickListener {
    final BalanceFragment fragment;

    YearClickListener(BalanceFragment balanceFragment) {
        fragment = balanceFragment;
    }

    @Override
    public void onClick(View v) {
        DateSelectorDialog dialog = new DateSelectorDialog();
        dialog.setOnDateSelectedListener(fragment);
        dialog.setMode(BalanceFragment.SELECT_YEAR);
        FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
        if (!dialog.isAdded()) {
            // Passes the fragment's last year position so the dialog opens with that entry
            // checked.
            dialog.setYearPosition(fragment.yearPosition);
            dialog.show(ft, "dateSelectorYear");
        }
    }

}
