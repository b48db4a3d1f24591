/*
 * Toolbar back action for the store sign-up screen: pops the top entry of the host activity's
 * support fragment back stack.
 */
package com.mirozo.app.signup.store;

import android.view.View;

class SignUpBackClickListener implements View.OnClickListener {

     final SignUpStoreFragment fragment;

    SignUpBackClickListener(SignUpStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
