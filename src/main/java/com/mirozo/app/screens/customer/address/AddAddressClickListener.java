/*
 * Handles the Done tap of the add-address dialog. When the dialog's validation passes, it builds
 * one address from the three text fields, appends it to the dialog's list, and saves that list
 * under the dialog's key. It then posts the list on the EventBus and closes the dialog.
 */
package com.mirozo.app.screens.customer.address;

import android.view.View;

import com.mirozo.app.helpers.Functions;

import org.greenrobot.eventbus.EventBus;

class AddAddressClickListener implements View.OnClickListener{

    final AddAddressDialog dialog;

    AddAddressClickListener(AddAddressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.validateInput()) {

            // Parts are joined by single spaces in street, building, instruction order, so an
            // empty instruction leaves a trailing space: "Elm St" and "5" give "Elm St 5 ".
            CustomerAddress newAddress = new CustomerAddress(
                    this.dialog.streetField.getText()
                            .toString()
                            + " " + this.dialog.buildingField.getText()
                            .toString() + " " + this.dialog.instructionField.getText()
                            .toString(), false);

            this.dialog.addresses.add(newAddress);

            Functions.saveAddresstosharedPref(dialog.addressesKey
            , dialog.addresses);

            //sendBus
            EventBus.getDefault().post(new AddressesChangedEvent(this.dialog.addresses));

            //close dialog
            this.dialog.dismiss();
        }
    }
}
