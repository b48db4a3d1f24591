/*
 * Checks the reset dialog's email entry when Send is pressed and hands it to the presenter. An
 * empty field sets the required-field error on inputLayout and sends nothing. A non-empty field
 * clears the error, starts resetPassword and dismisses the dialog.
 */
package com.mirozo.app.screens.customer.login;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mirozo.app.R;

/**
 * Send button of the reset dialog; emailField is its email entry (R.id.email_field).
 */
class ResetPasswordDialogClickListener implements DialogInterface.OnClickListener {
    final SignInFragment fragment;
    final TextInputEditText emailField;
    final TextInputLayout inputLayout;

    ResetPasswordDialogClickListener(SignInFragment fragment, TextInputEditText emailField, TextInputLayout inputLayout) {
        this.fragment = fragment;
        this.emailField = emailField;
        this.inputLayout = inputLayout;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        if (emailField.getText().toString().isEmpty()) {
            inputLayout.setError(fragment.getString(R.string.error_validation_required));
            inputLayout.setErrorEnabled(true);
        } else {
            // The error is turned off before the request so that an earlier "required" message
            // does not stay under the field.
            inputLayout.setErrorEnabled(false);
            fragment.presenter.resetPassword(emailField.getText().toString());
            dialogInterface.dismiss();
        }
    }
}
