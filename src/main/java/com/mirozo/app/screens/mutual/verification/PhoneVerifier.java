package com.mirozo.app.screens.mutual.verification;

import android.content.Context;
import android.util.Log;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.verification.SendSmsVerification;
import com.mirozo.app.api.verification.VerifyPhoneNumber;
import com.mirozo.app.helpers.Functions;

/**
 * Verify user's telephone number and perform back-end calls
 */
public class PhoneVerifier {

    /** User's phone number */
    private String phoneNumber;

    /** Fragment Context */
    Context context;

    /** Phone verification view */
    PhoneVerificationView view;

    /**
     * Object constructor
     * @param phoneNumber user's phone number
     * @param context fragment context
     * @param view phone verification view
     */
    public PhoneVerifier(String phoneNumber, Context context, PhoneVerificationView view) {
        this.phoneNumber = phoneNumber;
        this.context = context;
        this.view = view;
    }

    /**
     * Request a code from the server, the user should receive that code via sms.
     */
    public void requestSmsCode(){

        /* Create retrofit object */
        SendSmsVerification client = MyRetrofitInterceptor.create(SendSmsVerification.class);
        Log.d("PhoneNumberVerification", "requestSmsCode: " + phoneNumber);

        // Sends the access token and the phone number so that the server sends the SMS.
        retrofit2.Call<BaseResponse> call =
                client.sendVerificationCode(Functions.getAccessToken(), phoneNumber);

        // The receiver is registered before the call is enqueued, so an SMS that arrives right
        // after the request is still caught. Each call registers a new receiver.
        view.registerSmsReceiver();

        /* Enqueue the call to perform it as asynchronously */
        call.enqueue(new SendCodeCallback(this));
    }

    /**
     * Verify a code and perform back-end calls.
     * @param code verification code
     */
    public void verifyCode(String code){

        /* Create retrofit object */
        VerifyPhoneNumber client = MyRetrofitInterceptor.create(VerifyPhoneNumber.class);
        Log.d("PhoneNumberVerification", "verify: " + phoneNumber);

        // The phone number stored at construction is sent with the code, so it must be the same
        // number the SMS was requested for.
        retrofit2.Call<BaseResponse> call =
                client.verifyPhoneNumber(Functions.getAccessToken(), phoneNumber, code);

        /* Enqueue the call to perform it as asynchronously */
        call.enqueue(new VerifyCodeCallback(this));
    }

}
