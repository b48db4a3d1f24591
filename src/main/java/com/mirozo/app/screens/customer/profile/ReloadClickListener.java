/*
 * Opens MoreFragment's sign-in dialog on tap, the same action RetryClickListener and
 * UpdateClickListener perform.
 */
package com.mirozo.app.screens.customer.profile;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final MoreFragment fragment;

    ReloadClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showSignInDialog();
    }
}
