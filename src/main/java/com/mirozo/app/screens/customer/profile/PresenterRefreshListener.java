package com.mirozo.app.screens.customer.profile;

import android.view.View;

/**
 * Delegates to openOrdersIfSignedIn, which opens the orders list only when signed in.
 */
class PresenterRefreshListener implements View.OnClickListener {

    final MoreFragment fragment;

    PresenterRefreshListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.presenter.openOrdersIfSignedIn();
    }
}
