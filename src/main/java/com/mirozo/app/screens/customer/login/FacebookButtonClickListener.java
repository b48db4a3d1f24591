/*
 * Routes taps on the app's own Facebook button. With no current Facebook access token it clicks
 * the SDK LoginButton, whose result reaches FacebookLoginCallback; with a token it goes straight
 * to the presenter's server login.
 */
package com.mirozo.app.screens.customer.login;

import android.view.View;

import com.facebook.login.widget.LoginButton;

class FacebookButtonClickListener implements View.OnClickListener {
    final SignInFragment fragment;
    /**
     * The SDK button that SignInFragment.onCreateView registered with the callback manager and
     * read permissions; clicking it in code starts the SDK login.
     */
    final LoginButton facebookButton;

    FacebookButtonClickListener(SignInFragment fragment, LoginButton facebookButton) {
        this.fragment = fragment;
        this.facebookButton = facebookButton;
    }

    @Override
    public void onClick(View v) {
        // No current Facebook session: start the Facebook login flow first
        if (com.facebook.AccessToken.getCurrentAccessToken() == null) {
            facebookButton.performClick();
        } else
            fragment.presenter.loginWithFacebook();
    }
}
