package com.mirozo.app.screens.customer.login;

import android.view.View;

import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseDialogFragment;
import com.mirozo.app.signup.customer.ChooseTypeFragment;

class SignUpClickListener implements View.OnClickListener {
    final SignInFragment fragment;

    SignUpClickListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The sign-up dialog gets this fragment's listener and opens before dismiss() is called on this
        // fragment.
        BaseDialogFragment newFragment = new ChooseTypeFragment();
        newFragment.setListener(fragment.getListener());
        Functions.openDialogFragment(fragment.getActivity(), newFragment);
        fragment.dismiss();
    }
}
