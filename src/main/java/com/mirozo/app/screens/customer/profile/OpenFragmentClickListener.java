package com.mirozo.app.screens.customer.profile;

import android.view.View;

import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.currency.CurrencyFragment;
import com.mirozo.app.screens.customer.profile.currency.CurrencyListener;

/**
 * Opens the currency picker with MoreFragment as its listener. The cast throws ClassCastException
 * unless MoreFragment implements CurrencyListener.
 */
class OpenFragmentClickListener implements View.OnClickListener {

    final MoreFragment fragment;

    OpenFragmentClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CurrencyFragment currencyFragment = new CurrencyFragment();
        currencyFragment.setListener((CurrencyListener) fragment);

        Functions.OpenFragment(fragment.J(), currencyFragment, true);
    }
}
