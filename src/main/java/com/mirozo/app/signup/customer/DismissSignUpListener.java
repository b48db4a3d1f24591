/*
 * Click listener for the customer sign-up form's close button, which dismisses that
 * SignUpFragment.
 */
package com.mirozo.app.signup.customer;

import android.view.View;

class DismissSignUpListener implements View.OnClickListener {
    final SignUpFragment screen;

    DismissSignUpListener(SignUpFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.dismiss();
    }
}
