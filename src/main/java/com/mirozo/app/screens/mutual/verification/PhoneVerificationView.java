/*
 * Contract between the phone verifier and its screen: SMS code events, sign-in callbacks and
 * verification success.
 */
package com.mirozo.app.screens.mutual.verification;

import com.mirozo.app.screens.SignInListener;

public interface PhoneVerificationView extends SmsCodeListener, SignInListener {

    /**
     * Called when verification completes successfully.
     */
    void onVerificationSuccess();
}
