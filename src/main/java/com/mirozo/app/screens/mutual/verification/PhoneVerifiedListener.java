package com.mirozo.app.screens.mutual.verification;

/**
 * Calls a callback method when a phone number is verified via
 * sms code or manual verification.
 */
public interface PhoneVerifiedListener {

    /**
     * A callback method called when phone number is verified.
     */
    void onPhoneVerified();

}
