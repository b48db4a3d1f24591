/*
 * Reads incoming SMS broadcasts, keeps the messages that mention a code, and hands their digits to
 * a listener. PhoneVerificationDialog creates it with itself as the listener and registers it for
 * SMS_RECEIVED. Each time a message matches, the listener gets the code and is then asked to
 * unregister this receiver.
 */
package com.mirozo.app.screens.mutual.verification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import com.mirozo.app.helpers.Utils;

public class SMSListenerService extends BroadcastReceiver {

    /** SMS code callback */
    SmsCodeListener listener;

    public SMSListenerService(SmsCodeListener listener) {
        this.listener = listener;
    }

    /**
     * Removes all characters that are different from: 0,1,2,3,4,5,6,7,8,9
     * @param input the input string
     * @return return the changed string
     */
    public String stripNonDigits(final String input){
        // Null input gives null. Otherwise every run of non-digits is dropped and all digits in
        // the text are joined, so "code 1234, valid 5 min" becomes "12345".
        if (input != null){
            return input.replaceAll("\\D+","");
        }
        return null;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final Bundle bundle = intent.getExtras();
        try {
            if (bundle != null) {
                // pdus holds the raw PDU byte arrays of the broadcast; a long SMS arrives as
                // several of them, and each is parsed and checked on its own.
                final Object[] pdusObj = (Object[]) bundle.get("pdus");
                if (pdusObj != null){
                    for (Object aPdusObj : pdusObj) {
                        SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) aPdusObj);
                        String senderNum = currentMessage.getDisplayOriginatingAddress();
                        String message = currentMessage.getDisplayMessageBody();
                        Utils.printInConsole("SmsReceiver - senderNum", senderNum);

                        // A body counts only if it contains "code" in any letter case. The digits
                        // of the whole body become the code, and the receiver is unregistered
                        // right after the listener is told.
                        if (message != null && message.toLowerCase().contains("code")){
                            Log.d("SMSListenerService", "onReceive: ");
                            listener.onCodeReceived(stripNonDigits(message));
                            listener.unregisterSmsReceiver();
                        }

                    } // end for loop
                }
            }

        } catch (Exception e) {
            // A failure while parsing or inside the listener calls is only printed, and any PDUs
            // after it in this broadcast are skipped.
            e.printStackTrace();
        }
    }

}
