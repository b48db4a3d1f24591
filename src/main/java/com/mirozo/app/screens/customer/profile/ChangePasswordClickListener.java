/*
 * Click handler that hands each tap to MoreFragment.showChangePasswordDialog, which decides
 * whether the dialog is actually shown.
 */
package com.mirozo.app.screens.customer.profile;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {
    final MoreFragment fragment;

    ChangePasswordClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showChangePasswordDialog();
    }
}
