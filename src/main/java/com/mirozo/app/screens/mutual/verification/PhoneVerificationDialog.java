package com.mirozo.app.screens.mutual.verification;

import android.Manifest;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.mirozo.app.R;
import com.mirozo.app.customviews.PinEntryEditText;
import com.mirozo.app.helpers.BackgroundCalls;
import com.mirozo.app.permissions.PermissionCallback;
import com.mirozo.app.permissions.PermissionChecker;
import com.mirozo.app.screens.BaseDialogFragment;

/**
 * Displays a dialog where the user enters a code sent by SMS
 * along with a callback function that is called when the verification completes
 * successfully.
 */
public class PhoneVerificationDialog extends BaseDialogFragment
        implements PhoneVerificationView, PermissionCallback {

    /** Toolbar of the dialog */
    private Toolbar toolbar;

    /** A text view with a hint on what to do */
    private TextView messageView;

    /** Button used to verify user's code */
    ImageView verifyButton;

    /** Pin code field */
    PinEntryEditText codeField;

    /** User's phone number */
    private String phoneNumber;

    /** SMS receiver */
    private SMSListenerService smsReceiver;

    /** Verification callback */
    private PhoneVerifiedListener verifiedListener;

    /** Phone Verifier */
    PhoneVerifier verifier;

    /** Permission helper */
    private PermissionChecker permissionChecker;

    @Override
    public void unregisterSmsReceiver() {
        try {
            // Unregistering a receiver that is not registered throws, so a repeated call only
            // prints the stack trace.
            getActivity().unregisterReceiver(this.smsReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void registerSmsReceiver() {
        // The field always holds the receiver from the latest call, and only that one is
        // unregistered later.
        this.smsReceiver =  new SMSListenerService(this);

        IntentFilter intentFilter = new IntentFilter();
        // Only incoming-SMS broadcasts reach this receiver.
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        getActivity().registerReceiver(this.smsReceiver, intentFilter);
    }

    @Override
    public void onPermissionDenied() {
        // Request code 2 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{Manifest.permission.RECEIVE_SMS},
                2);
    }

    @Override
    public void onLegacyPermissionsGranted() {
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The phone number comes from the "phoneNumberKey" argument. The verifier must exist
        // before onCreateView, because that method requests the code.
        this.phoneNumber = getArguments().getString("phoneNumberKey");
        this.verifier = new PhoneVerifier(this.phoneNumber, getContext(), this);
        this.permissionChecker = new PermissionChecker(this, getContext());
    }

    @Override
    public void onVerificationSuccess() {
        // setVerifiedListener must be called before success arrives, since the listener is used
        // without a null check.
        Log.d("PhoneVerificationDialog", "phoneHasBeenVerified: ");

        // Notify the listener with the status of phone verification.
        verifiedListener.onPhoneVerified();

        // Update user's cache with the new value.
        BackgroundCalls.loadCustomerInfo();

        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /* Inflate the view */
        View view = inflater.inflate(R.layout.phone_verification_view, container, false);

        /* Initialize */
        this.toolbar = view.findViewById(R.id.toolbar);
        this.verifyButton = view.findViewById(R.id.verify_button);
        this.messageView = view.findViewById(R.id.verification_msg);
        this.codeField = view.findViewById(R.id.verify_code_field);

        /* SetText */
        this.messageView.setText(getString(R.string.verification_message,
                phoneNumber));

        // A new code is requested every time the view is created.
        Log.d("PhoneVerificationDialog", "onCreateView: " + phoneNumber);

        /* Verifier */
        this.verifier.requestSmsCode();

        /* Set listeners */
        this.verifyButton.setOnClickListener(new VerifyButtonListener(this));

        /* Return the view */
        return view;
    }

    @Override
    public void onCodeReceived(String code) {
        Log.d("PhoneVerificationDialog", "onCodeReceived: ");
        // The digits are shown and checked at once, without waiting for the button. If the SMS
        // held no digits, the code is an empty string.
        codeField.setText(code);
        verifier.verifyCode(code);
    }

    /**
     * Set the listener notified when the phone number is verified
     * @param listener the callback registered with the
     *                    current object
     */
    public void setVerifiedListener(PhoneVerifiedListener listener) {
        this.verifiedListener = listener;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // 2 is the RECEIVE_SMS request sent from onPermissionDenied. When it is granted, the code
        // is requested again so a fresh receiver can catch it.
        if (requestCode == 2) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                verifier.requestSmsCode();
            }
        }
    }
}
