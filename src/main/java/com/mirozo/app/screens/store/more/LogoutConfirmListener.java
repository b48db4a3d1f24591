/*
 * Yes button of the logout dialog: it reaches the presenter through the LogoutClickListener's
 * fragment, starts logout, then closes the dialog.
 */
package com.mirozo.app.screens.store.more;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutClickListener logoutClick;

    LogoutConfirmListener(LogoutClickListener logoutClick) {
        this.logoutClick = logoutClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        logoutClick.fragment.presenter.logout();
        dialog.dismiss();
    }
}
