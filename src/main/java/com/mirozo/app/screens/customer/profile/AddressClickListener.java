/*
 * Click handler that opens the address screen: each tap builds a new AddressFragment and passes it
 * to Functions.OpenFragment with the host fragment's activity and false.
 */
package com.mirozo.app.screens.customer.profile;

import android.view.View;

import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.address.AddressFragment;

class AddressClickListener implements View.OnClickListener {
    final MoreFragment fragment;

    AddressClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AddressFragment addressFragment = new AddressFragment();
        Functions.OpenFragment(fragment.getActivity(), addressFragment, false);
    }
}
