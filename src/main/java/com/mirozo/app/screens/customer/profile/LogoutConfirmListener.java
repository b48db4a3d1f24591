/*
 * Positive-button handler of the logout confirmation; it reaches the fragment through the
 * LogoutClickListener that built the dialog.
 */
package com.mirozo.app.screens.customer.profile;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutClickListener logoutListener;

    LogoutConfirmListener(LogoutClickListener logoutClickListener) {
        this.logoutListener = logoutClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        logoutListener.fragment.presenter.logout();
        dialog.dismiss();
        // Refreshes the accounts spinner from accountNames as they stand once logout() has
        // returned.
        logoutListener.fragment.accountsAdapter.notifyDataSetChanged();
    }
}
