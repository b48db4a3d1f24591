/*
 * Receives the SDK login result from the LoginButton. On success it replaces createUserPayload
 * with a fresh object and asks the presenter to log in to the server with the new token. Cancel
 * and error only show a long toast, the cancel text from resources and the error text from the
 * exception.
 */
package com.mirozo.app.screens.customer.login;

import android.widget.Toast;

import com.facebook.login.LoginResult;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.mirozo.app.R;
import com.mirozo.app.api.createuser.CreateUserPayload;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final SignInFragment fragment;

    FacebookLoginCallback(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Replaced before the server login, so profile fields from an earlier attempt are not
        // carried into the payload that FacebookGraphCallback fills.
        fragment.createUserPayload = new CreateUserPayload();
        fragment.presenter.loginWithFacebook();

    }

    @Override
    public void onCancel() {
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.facebook_login_cancel), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onError(FacebookException exception) {
        Toast.makeText(fragment.getContext(), exception.getMessage(), Toast.LENGTH_LONG).show();

    }
}
