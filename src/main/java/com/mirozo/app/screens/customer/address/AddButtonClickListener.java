/*
 * Forwards a tap on the address screen's add button to the fragment, which opens the add-address
 * dialog.
 */
package com.mirozo.app.screens.customer.address;

import android.view.View;

class AddButtonClickListener implements View.OnClickListener{

    final AddressFragment fragment;

    AddButtonClickListener(AddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openAddDialog();
    }

}
