/*
 * A new CurrencyFragment is built on each tap and opened on the activity through
 * Functions.OpenFragment, with true as the third argument; OpenMoreClickListener passes false
 * there.
 */
package com.mirozo.app.screens.customer.profile;

import android.view.View;

import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.currency.CurrencyFragment;

/**
 * Opens the currency picker with MoreFragment as its listener.
 */
class OpenFragmentClickListener implements View.OnClickListener {

    final MoreFragment fragment;

    OpenFragmentClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CurrencyFragment currencyFragment = new CurrencyFragment();
        currencyFragment.setListener(fragment);

        Functions.OpenFragment(fragment.getActivity(), currencyFragment, true);
    }
}
