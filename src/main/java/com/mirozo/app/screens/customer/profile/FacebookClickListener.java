/*
 * Routes a tap on the Facebook button by its current label, which updateProfile sets from the
 * customer's Facebook id. If the text equals the connect string (ignoring case), onFacebookClick
 * links the account; any other label goes to toggleFacebook.
 */
package com.mirozo.app.screens.customer.profile;

import android.view.View;

import com.mirozo.app.R;

class FacebookClickListener implements View.OnClickListener {

    final MoreFragment fragment;

    FacebookClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
            if (fragment.facebookConnectButton.getText().toString().equalsIgnoreCase(fragment.getString(R.string.profile_connect_facebook))) {
                fragment.presenter.onFacebookClick();
            } else {
                fragment.presenter.toggleFacebook();
            }
    }
}
