package com.mirozo.app.screens.customer.profile;

import android.view.View;

/**
 * Calls cancel() on fragment.getDialog() when the back arrow is tapped.
 */
class DismissClickListener implements View.OnClickListener {

    final ChangePasswordFragment fragment;

    DismissClickListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getDialog().cancel();
    }
}
