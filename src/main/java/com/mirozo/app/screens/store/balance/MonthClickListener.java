/*
 * Opens a month-mode DateSelectorDialog when the month filter is tapped, with the fragment as
 * listener so the pick reaches its onDateSelected.
 */
package com.mirozo.app.screens.store.balance;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

class MonthClickListener implements View.OnClickListener {
    final BalanceFragment fragment;

    MonthClickListener(BalanceFragment balanceFragment) {
        fragment = balanceFragment;
    }

    @Override
    public void onClick(View v) {
        DateSelectorDialog dialog = new DateSelectorDialog();
        dialog.setOnDateSelectedListener(fragment);
        dialog.setMode(BalanceFragment.SELECT_MONTH);
        FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
        if (!dialog.isAdded()) {
            // Passes the fragment's last month position so the dialog opens with that entry
            // checked.
            dialog.setMonthPosition(fragment.monthPosition);
            dialog.show(ft, "dateSelectorMonth");
        }
    }

}
