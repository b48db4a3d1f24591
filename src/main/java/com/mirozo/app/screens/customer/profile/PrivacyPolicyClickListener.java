/*
 * Opens the privacy policy screen on each tap, taking the fragment from
 * PrivacyPolicyFragment.getInstance() and passing it with true to Functions.OpenFragment.
 */
package com.mirozo.app.screens.customer.profile;

import android.view.View;

import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.PrivacyPolicyFragment;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final MoreFragment fragment;

    PrivacyPolicyClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PrivacyPolicyFragment privacyFragment = PrivacyPolicyFragment.getInstance();
        Functions.OpenFragment(fragment.getActivity(), privacyFragment, true);
    }
}
