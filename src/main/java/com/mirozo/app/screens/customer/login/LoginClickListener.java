/*
 * Runs the presenter's field validation on a login-button tap and sends the password login request
 * only when both the username and the password are non-empty.
 */
package com.mirozo.app.screens.customer.login;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final SignInFragment fragment;

    LoginClickListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.presenter.validateInput())
            fragment.presenter.authenticateUser();
    }
}
