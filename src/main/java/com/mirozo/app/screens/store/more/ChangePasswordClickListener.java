/*
 * Click handler for the change-password button; it defers to showChangePasswordDialog, which
 * reuses one dialog and avoids showing it twice.
 */
package com.mirozo.app.screens.store.more;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {
    final StoreMoreFragment fragment;

    ChangePasswordClickListener(StoreMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showChangePasswordDialog();
    }
}
