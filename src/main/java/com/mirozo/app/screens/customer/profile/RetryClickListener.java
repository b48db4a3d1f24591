/*
 * Any tap opens MoreFragment's sign-in dialog; it holds no state beyond the fragment reference.
 */
package com.mirozo.app.screens.customer.profile;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final MoreFragment fragment;

    RetryClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showSignInDialog();
    }
}
