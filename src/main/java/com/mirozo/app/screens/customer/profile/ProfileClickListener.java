/*
 * Opens the account update screen when the profile container is tapped, but only if the fragment's
 * ensureSignedIn() returns true; otherwise this listener opens nothing.
 */
package com.mirozo.app.screens.customer.profile;

import android.view.View;

import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.account.update.ProfileFragment;

class ProfileClickListener implements View.OnClickListener {
    final MoreFragment fragment;

    ProfileClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.ensureSignedIn()) {
            ProfileFragment profileFragment = new ProfileFragment();
            Functions.OpenFragment(this.fragment.getActivity(), profileFragment, true);
        }
    }
}
