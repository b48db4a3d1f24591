package com.mirozo.app.screens.mutual.verification;

import android.util.Log;
import android.view.View;

class VerifyButtonListener implements View.OnClickListener {

    final PhoneVerificationDialog view;

    VerifyButtonListener(PhoneVerificationDialog dialog) {
        this.view = dialog;
    }

    @Override
    public void onClick(View v) {
        Log.d("PhoneVerificationDialog", "onClick: request sms code");

        // Any text is sent, even an empty string. The server decides whether it matches.
        if (view.codeField.getText() != null) {
            view.verifier.verifyCode(view.codeField.getText().toString());
        }
    }
}
