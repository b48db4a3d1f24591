/*
 * Answers sign-in and phone-verification questions from session state. The phone checks read the
 * customer or store record held by SessionManager, and the sign-in check is delegated to
 * Functions. A missing record counts as unverified rather than failing.
 */
package com.mirozo.app.screens;

import android.content.Context;

import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.CustomerInfo;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.Functions;

public class AuthChecker {
    private AuthHost listener;
    private Context context;

    public AuthChecker(AuthHost listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Returns false when the session has no customer record; otherwise returns that record's
     * verified flag.
     */
    public boolean isCustomerPhoneVerified() {
        boolean isNumberVerified = false;
        CustomerInfo customerInfo = SessionManager.getInstance().getCustomerInfo();
        if (customerInfo != null) {
            isNumberVerified = customerInfo.is_phone_number_verified();
        }

        return isNumberVerified;
    }

    public boolean isCustomerSignedIn() {

        return Functions.isCustomerSignedIn();
    }

    /**
     * Same rule for the store record: no record means false.
     */
    public boolean isStorePhoneVerified() {
        boolean isNumberVerified = false;

        StoreInfo storeInfo = SessionManager.getInstance().getStoreInfo();
        if (storeInfo != null) {
            isNumberVerified = storeInfo.is_phone_number_verified();
        }
        return isNumberVerified;
    }
}
