/*
 * Click handler for the Facebook row, which uses the button's current label as the connection
 * state.
 */
package com.mirozo.app.screens.store.more;

import android.view.View;

import com.mirozo.app.R;

class FacebookConnectClickListener implements View.OnClickListener {
    final StoreMoreFragment fragment;

    FacebookConnectClickListener(StoreMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The connect label, case ignored, starts a login; any other label, such as the disconnect
        // text from showConnectedMessage, calls toggleFacebook.
        if (fragment.facebookConnectButton.getText().toString().equalsIgnoreCase(fragment.getString(R.string.profile_connect_facebook)))
            fragment.presenter.loginWithFacebook();
        else
            fragment.presenter.toggleFacebook();
    }
}
