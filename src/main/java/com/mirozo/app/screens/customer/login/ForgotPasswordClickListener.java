/*
 * Opens the reset-password dialog built in SignInFragment.showResetPasswordDialog when the
 * forgot-password text is tapped.
 */
package com.mirozo.app.screens.customer.login;

import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {
    final SignInFragment fragment;

    ForgotPasswordClickListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showResetPasswordDialog();
    }
}
