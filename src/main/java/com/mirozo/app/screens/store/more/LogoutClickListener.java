package com.mirozo.app.screens.store.more;

import android.view.View;

import com.mirozo.app.R;

/**
 * Asks for confirmation first. Only the yes button reaches presenter.logout; no just dismisses.
 */
class LogoutClickListener implements View.OnClickListener {
    final StoreMoreFragment fragment;

    LogoutClickListener(StoreMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        androidx.appcompat.app.l.a_2 _alertDialogBuilder = new androidx.appcompat.app.l.a_2(fragment.J());
        _alertDialogBuilder.a(R.string.profile_logout);
        _alertDialogBuilder.a(fragment.ca().getString(R.string.logout_dialog_message));
        _alertDialogBuilder.b(android.R.string.yes, new LogoutConfirmListener(this));
        _alertDialogBuilder.a(android.R.string.no, new DismissDialogListener(this));
        _alertDialogBuilder.c();
    }
}
