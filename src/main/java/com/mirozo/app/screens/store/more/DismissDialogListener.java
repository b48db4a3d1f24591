/*
 * Negative button of the logout confirmation: closing the dialog is all it does, so no logout
 * request is made.
 */
package com.mirozo.app.screens.store.more;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final LogoutClickListener logoutClick;

    DismissDialogListener(LogoutClickListener logoutClick) {
        this.logoutClick = logoutClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
