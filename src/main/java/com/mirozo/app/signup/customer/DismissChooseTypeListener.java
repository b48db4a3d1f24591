/*
 * Click listener for the chooser's close button, which dismisses the ChooseTypeFragment it was
 * built with.
 */
package com.mirozo.app.signup.customer;

import android.view.View;

class DismissChooseTypeListener implements View.OnClickListener {
    final ChooseTypeFragment fragment;

    DismissChooseTypeListener(ChooseTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
