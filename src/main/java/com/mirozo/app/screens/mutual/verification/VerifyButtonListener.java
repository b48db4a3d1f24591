/*
 * Click handler for the verify button. It sends whatever is typed in the code field to the
 * verifier, which submits it to the server.
 */
package com.mirozo.app.screens.mutual.verification;

import android.util.Log;
import android.view.View;

class VerifyButtonListener implements View.OnClickListener {

    final PhoneVerificationDialog dialog;

    VerifyButtonListener(PhoneVerificationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Log.d("PhoneVerificationDialog", "onClick: request sms code");

        // A null text is skipped, but an empty one is still sent.
        if (dialog.codeField.getText() != null) {
            dialog.verifier.verifyCode(dialog.codeField.getText().toString());
        }
    }
}
