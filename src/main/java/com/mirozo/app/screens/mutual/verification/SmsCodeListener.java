package com.mirozo.app.screens.mutual.verification;

/**
 * Fragment that listens to sms messages
 */
interface SmsCodeListener {

    /**
     * Code has been received
     * @param code code
     */
    void onCodeReceived(String code);

    /**
     * unregister the registered sms receiver
     */
    void unregisterSmsReceiver();

    /**
     * register a sms receiver
     */
    void registerSmsReceiver();

}
