package com.mirozo.app.screens.customer.profile;

import android.view.View;

import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.currency.CurrencyFragment;
import com.mirozo.app.screens.customer.currency.CurrencySelectListener;

/**
 * Opens the currency picker with MoreFragment as its listener. The cast throws ClassCastException
 * unless MoreFragment implements CurrencySelectListener.
 */
class OpenFragmentClickListener implements View.OnClickListener {

    final MoreFragment fragment;

    OpenFragmentClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CurrencyFragment currencyFragment = new CurrencyFragment();
        currencyFragment.setListener((CurrencySelectListener) fragment);

        Functions.OpenFragment(fragment.getActivity(), currencyFragment, true);
    }
}
