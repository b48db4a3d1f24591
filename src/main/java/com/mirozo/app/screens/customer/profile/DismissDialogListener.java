/*
 * Negative-button handler for the logout confirmation built by LogoutClickListener; pressing it
 * only closes the dialog and starts no logout.
 */
package com.mirozo.app.screens.customer.profile;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final LogoutClickListener logoutListener;

    DismissDialogListener(LogoutClickListener logoutClickListener) {
        this.logoutListener = logoutClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
