/*
 * Closes the sign-in dialog fragment when its dismiss view is tapped, without involving the
 * presenter.
 */
package com.mirozo.app.screens.customer.login;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final SignInFragment fragment;

    DismissClickListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
