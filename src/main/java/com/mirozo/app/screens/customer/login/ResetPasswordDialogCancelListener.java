/*
 * Negative button of the reset-password dialog; it closes the dialog without sending any request.
 */
package com.mirozo.app.screens.customer.login;

import android.content.DialogInterface;

class ResetPasswordDialogCancelListener implements DialogInterface.OnClickListener {
    final SignInFragment fragment;

    ResetPasswordDialogCancelListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
