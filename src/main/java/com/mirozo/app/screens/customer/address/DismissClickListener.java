/*
 * Closes the add-address dialog when its dismiss icon is tapped, without saving anything typed.
 */
package com.mirozo.app.screens.customer.address;

import android.view.View;

class DismissClickListener implements View.OnClickListener{

    final AddAddressDialog dialog;

    DismissClickListener(AddAddressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
