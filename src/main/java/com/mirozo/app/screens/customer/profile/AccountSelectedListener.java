/*
 * Reacts to a pick in MoreFragment's accounts spinner, but only after UserInteractionListener has
 * set accountsSpinnerTouched, so selections not preceded by a touch are ignored. When
 * ensureSignedIn passes, the "Add Account" entry opens the sign-in dialog. Any other entry
 * switches the activity to seller mode, but only if a store is signed in.
 */
package com.mirozo.app.screens.customer.profile;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.CustomerToolbarActivity;

class AccountSelectedListener implements AdapterView.OnItemSelectedListener {

    final MoreFragment fragment;

    AccountSelectedListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (fragment.accountsSpinnerTouched) {
            String accountName = fragment.accountsAdapter.getItem(position).toString();

            if (fragment.ensureSignedIn()) {
                // Matches the literal entry that ProfilePresenter.updateProfile adds when no store
                // is saved.
                if (accountName.equals("Add Account")) {
                    Log.d("MoreFragment", "onItemSelected: Account");
                    fragment.showSignInDialog();
                } else {
                    Log.d("MoreFragment", "onItemSelected: not Account");
                    if (Functions.isStoreSignedIn()) {
                        ((CustomerToolbarActivity) fragment.getActivity()).switchToSellerMode();
                    }

                }
            }
            // The flag is reset even when ensureSignedIn fails, so the next selection again needs
            // a touch before it is acted on.
            fragment.accountsSpinnerTouched = false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
