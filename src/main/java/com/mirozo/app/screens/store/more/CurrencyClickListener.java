/*
 * Click handler for the currency row: it opens a new CurrencyFragment with StoreMoreFragment
 * registered as its CurrencySelectListener, so the choice can come back to this screen.
 */
package com.mirozo.app.screens.store.more;

import android.view.View;

import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.currency.CurrencyFragment;

class CurrencyClickListener implements View.OnClickListener {
    final StoreMoreFragment fragment;

    CurrencyClickListener(StoreMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CurrencyFragment currencyFragment = new CurrencyFragment();
        currencyFragment.setListener(fragment);
        Functions.OpenFragment(fragment.getActivity(), currencyFragment, true);
    }
}
