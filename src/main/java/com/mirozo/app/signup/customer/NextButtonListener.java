/*
 * Handles the form's next button: the presenter validates the form, and the account request is
 * sent only when validation passes.
 */
package com.mirozo.app.signup.customer;

import android.view.View;

class NextButtonListener implements View.OnClickListener {
    final SignUpFragment screen;

    NextButtonListener(SignUpFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {

        if (screen.presenter.validateInput()) {
            screen.presenter.submitUser();

        }
    }
}
