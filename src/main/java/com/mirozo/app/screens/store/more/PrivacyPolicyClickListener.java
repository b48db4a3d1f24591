/*
 * Click handler for the privacy policy button: it takes the screen from
 * PrivacyPolicyFragment.getInstance and opens it over the current activity through
 * Functions.OpenFragment.
 */
package com.mirozo.app.screens.store.more;

import android.view.View;

import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.PrivacyPolicyFragment;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final StoreMoreFragment fragment;

    PrivacyPolicyClickListener(StoreMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PrivacyPolicyFragment privacyPolicy = PrivacyPolicyFragment.getInstance();
        Functions.OpenFragment(fragment.getActivity(), privacyPolicy, true);
    }
}
