/*
 * Click handler for the balance field: each click builds a new BalanceFragment and opens it over
 * the fragment's current activity through Functions.OpenFragment.
 */
package com.mirozo.app.screens.store.more;

import android.view.View;

import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.store.balance.BalanceFragment;

class BalanceClickListener implements View.OnClickListener {
    final StoreMoreFragment fragment;

    BalanceClickListener(StoreMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BalanceFragment balanceFragment = new BalanceFragment();
        Functions.OpenFragment(fragment.getActivity(), balanceFragment, true);
    }
}
