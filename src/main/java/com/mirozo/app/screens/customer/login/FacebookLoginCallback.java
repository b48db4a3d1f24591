package com.mirozo.app.screens.customer.login;

import android.widget.Toast;

import com.facebook.login.L;
import com.facebook.r;
import com.facebook.u;
import com.mirozo.app.R;
import com.mirozo.app.api.createuser.CreateUserPayload;

/**
 * Receives the results of the Facebook login flow run by the SDK LoginButton.
 */
class FacebookLoginCallback implements r<L> {
    final SignInFragment fragment;

    FacebookLoginCallback(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(L loginResult) {
        // A fresh payload is created before the backend call, so profile data fetched after a
        // rejected login fills an empty payload.
        fragment.createUserPayload = new CreateUserPayload();
        fragment.presenter.loginWithFacebook();

    }

    @Override
    public void onCancel() {
        Toast.makeText(fragment.Q(), fragment.j(R.string.facebook_login_cancel), Toast.LENGTH_LONG).show();

    }

    @Override
    public void a(u u) {
        Toast.makeText(fragment.Q(), u.getMessage(), Toast.LENGTH_LONG).show();

    }
}
