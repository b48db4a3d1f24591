/*
 * Click handler for the logout button: it shows a yes/no confirmation built with the AppCompat
 * AlertDialog builder.
 */
package com.mirozo.app.screens.store.more;

import android.view.View;

import com.mirozo.app.R;

class LogoutClickListener implements View.OnClickListener {
    final StoreMoreFragment fragment;

    LogoutClickListener(StoreMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(fragment.getActivity());
        alertDialogBuilder.setTitle(R.string.profile_logout);
        alertDialogBuilder.setMessage(fragment.getResources().getString(R.string.logout_dialog_message));
        // Both buttons get this listener; the positive one, LogoutConfirmListener, reaches
        // fragment.presenter through it and alone starts the logout.
        alertDialogBuilder.setPositiveButton(android.R.string.yes, new LogoutConfirmListener(this));
        alertDialogBuilder.setNegativeButton(android.R.string.no, new DismissDialogListener(this));
        alertDialogBuilder.show();
    }
}
