/*
 * Shows MoreFragment's sign-in dialog when the view it is attached to is tapped.
 */
package com.mirozo.app.screens.customer.profile;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {

    final MoreFragment fragment;

    UpdateClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showSignInDialog();
    }
}
