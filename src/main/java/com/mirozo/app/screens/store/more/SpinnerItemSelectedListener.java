/*
 * Acts on picks in the account spinner, but only touch-started ones: SpinnerTouchListener sets
 * spinnerTouched and this listener clears it, so selections the spinner fires on its own are
 * ignored.
 */
package com.mirozo.app.screens.store.more;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.store.StoreToolbarActivity;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final StoreMoreFragment fragment;

    SpinnerItemSelectedListener(StoreMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // only react to selections made by the user touching the spinner
        if (fragment.spinnerTouched) {
            String selectedItem = fragment.accountAdapter.getItem(position).toString();
            Log.d("StoreMoreFragment", "onItemSelected: " + selectedItem);
            if (Functions.isStoreSignedIn()) {
                // The literal is compared with the adapter item's text, so that entry must read
                // exactly "Add Account"; any other entry switches to customer mode, and only if
                // ensureSignedIn returns true.
                if (selectedItem.equals("Add Account"))
                    fragment.showSignInDialog();
                else {
                    if (fragment.ensureSignedIn())
                        ((StoreToolbarActivity) fragment.getActivity()).switchToCustomerMode();

                }
            }
            // Cleared even when no store is signed in, so the next selection not started by touch
            // is again ignored.
            fragment.spinnerTouched = false;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Log.d("StoreMoreFragment", "onNothingSelected: ");
    }

}
