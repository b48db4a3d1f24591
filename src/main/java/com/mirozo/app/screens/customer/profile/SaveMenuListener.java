/*
 * Handles the change-password toolbar menu. The save item sends the request only when
 * validateFields passes, and other items do nothing.
 */
package com.mirozo.app.screens.customer.profile;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.mirozo.app.R;

class SaveMenuListener implements Toolbar.OnMenuItemClickListener {

    final ChangePasswordFragment fragment;

    SaveMenuListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        if (item.getItemId() == R.id.save) {
            if (fragment.validateFields()) {
                fragment.changePassword();
            }

        }

        // Returning false reports the click as not consumed, whichever item was tapped.
        return false;
    }
}
