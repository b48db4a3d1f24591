/*
 * Handles a tap on the logout button by asking for confirmation in an AppCompat alert dialog.
 */
package com.mirozo.app.screens.customer.profile;

import android.view.View;

import com.mirozo.app.R;

class LogoutClickListener implements View.OnClickListener {

    final MoreFragment fragment;

    LogoutClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(R.string.profile_logout);
        builder.setMessage(fragment.getResources().getString(R.string.logout_dialog_message));
        // Yes goes to LogoutConfirmListener and No to DismissDialogListener; both receive this
        // listener, and through it the fragment.
        builder.setPositiveButton(android.R.string.yes, new LogoutConfirmListener(this));
        builder.setNegativeButton(android.R.string.no, new DismissDialogListener(this));
        builder.show();
    }
}
