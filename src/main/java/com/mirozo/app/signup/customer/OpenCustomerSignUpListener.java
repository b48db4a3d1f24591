/*
 * Click listener that replaces the type chooser with the customer sign-up dialog.
 */
package com.mirozo.app.signup.customer;

import android.view.View;

import com.mirozo.app.helpers.Functions;

class OpenCustomerSignUpListener implements View.OnClickListener {
    final ChooseTypeFragment fragment;

    OpenCustomerSignUpListener(ChooseTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SignUpFragment signUpFragment = new SignUpFragment();
        // Listener and manager are copied from the chooser before it is dismissed below, so the
        // new form keeps them.
        signUpFragment.setListener(fragment.getListener());
        signUpFragment.setManager(fragment.getFragmentManager());
        Functions.openDialogFragment(fragment.getActivity(), signUpFragment);

        fragment.dismiss();
    }
}
