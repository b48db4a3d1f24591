/*
 * Click listener that replaces the type chooser with the store sign-up dialog, in the same order
 * as the customer path.
 */
package com.mirozo.app.signup.customer;

import android.view.View;

import com.mirozo.app.helpers.Functions;
import com.mirozo.app.signup.store.SignUpStoreFragment;

class OpenStoreSignUpListener implements View.OnClickListener {
    final ChooseTypeFragment fragment;

    OpenStoreSignUpListener(ChooseTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SignUpStoreFragment signUpStoreFragment = new SignUpStoreFragment();
        // The chooser's listener and fragment manager are handed on first, and the chooser is
        // dismissed only after the store dialog is opened.
        signUpStoreFragment.setListener(fragment.getListener());
        signUpStoreFragment.setManager(fragment.getFragmentManager());
        Functions.openDialogFragment(fragment.getActivity(), signUpStoreFragment);

        fragment.dismiss();
    }
}
