package com.mirozo.app.screens.customer.profile;

import android.view.View;

import com.mirozo.app.R;

/**
 * Nothing is logged out here. This only asks for confirmation, and the actual logout runs in
 * LogoutConfirmListener.
 */
class LogoutClickListener implements View.OnClickListener {

    final MoreFragment fragment;

    LogoutClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        androidx.appcompat.app.l.a_2 builder = new androidx.appcompat.app.l.a_2(fragment.J());
        builder.a(R.string.profile_logout);
        builder.a(fragment.ca().getString(R.string.logout_dialog_message));
        // The positive button triggers the logout, and the negative button just dismisses the
        // dialog.
        builder.b(android.R.string.yes, new LogoutConfirmListener(this));
        builder.a(android.R.string.no, new DismissDialogListener(this));
        builder.c();
    }
}
