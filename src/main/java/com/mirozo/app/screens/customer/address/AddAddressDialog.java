/*
 * Dialog for entering a new address. Building its view loads the stored address list and wires the
 * close icon and the Done button to their listeners. The Done listener runs validateInput before
 * it saves. The list and its storage key are package-visible so AddAddressClickListener can append
 * to and save that same list.
 */
package com.mirozo.app.screens.customer.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mirozo.app.R;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseDialogFragment;

import java.util.ArrayList;

public class AddAddressDialog extends BaseDialogFragment {

    Button doneButton;
    EditText buildingField,streetField,instructionField;
    ImageView dismissButton;
    ArrayList<CustomerAddress> addresses;

    /**
     * The list is read under this key in onCreateView and written under it by the Done listener.
     * AddressFragment reads the same literal key.
     */
    String addressesKey = "addresses";

    /**
     * Building is checked before street, so with both empty only the building field shows the
     * error and takes focus. The instruction field is never checked.
     */
    boolean validateInput() {
        if (this.buildingField.getText().toString().equals("")) {
            this.buildingField.setError(getString(R.string.error_validation_required));
            this.buildingField.requestFocus();
            return false;
        }
        if (this.streetField.getText().toString().equals("")) {
            this.streetField.setError(getString(R.string.error_validation_required));
            this.streetField.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.add_address_dialog, viewGroup, false);

        this.dismissButton = view.findViewById(R.id.dismiss_btn);

        addresses = new ArrayList<>();
        // This loaded list is the one the Done listener appends to, so it has to be in place
        // before the Done button is wired.
        addresses = Functions.getAddresstosharedPref(addressesKey);

        this.dismissButton.setOnClickListener(new DismissClickListener(this));

        this.streetField = view.findViewById(R.id.edStreet);
        this.buildingField = view.findViewById(R.id.edBuilding);
        this.instructionField = view.findViewById(R.id.edInstruction);

        this.doneButton = view.findViewById(R.id.btDone);
        this.doneButton.setOnClickListener(new AddAddressClickListener(this));

        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
