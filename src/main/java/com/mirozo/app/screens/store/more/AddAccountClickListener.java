/*
 * Click handler for the add-account row; it asks the owning StoreMoreFragment to show its sign-in
 * dialog.
 */
package com.mirozo.app.screens.store.more;

import android.view.View;

class AddAccountClickListener implements View.OnClickListener {
    final StoreMoreFragment fragment;

    AddAccountClickListener(StoreMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showSignInDialog();
    }
}
