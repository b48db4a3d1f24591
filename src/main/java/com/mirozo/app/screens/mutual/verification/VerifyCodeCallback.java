/*
 * Retrofit callback for the code verification request. On success it marks the phone number
 * verified in the cached profile of the active role, customer or store, saves it through
 * SessionManager, and then tells the view. Failures show a no-connection string or the parsed
 * server message instead.
 */
package com.mirozo.app.screens.mutual.verification;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.CustomerInfo;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Response;

class VerifyCodeCallback implements retrofit2.Callback<BaseResponse> {

    final PhoneVerifier verifier;

    VerifyCodeCallback(PhoneVerifier verifier) {
        this.verifier = verifier;
    }

    @Override
    public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
        verifier.view.setErrorMessage(this.verifier.context.getString(R.string.error_no_internet_connection));
    }

    @Override
    public void onResponse(retrofit2.Call<BaseResponse> call, Response<BaseResponse> res) {
        if (res.isSuccessful()) {

            // isCustomerNow picks which cached profile gets the flag. A missing profile is
            // skipped, but the view is still told of success.
            if (Functions.isCustomerNow()){
                CustomerInfo info = SessionManager.getInstance().getCustomerInfo();
                if (info != null){
                    info.setIs_phone_number_verified(true);
                    SessionManager.getInstance().saveCustomerInfo(info);
                }
            }else {
                StoreInfo info = SessionManager.getInstance().getStoreInfo();
                if (info != null){
                    info.setIs_phone_number_verified(true);
                    SessionManager.getInstance().saveStoreInfo(info);
                }
            }

                // The dialog's onVerificationSuccess reloads customer info and dismisses itself,
                // so the cache write above must come first.
                verifier.view.onVerificationSuccess();

        } else {
            BaseResponse response = ErrorUtils.parseError(res);
            verifier.view.setErrorMessage(response.getMessage());
        }
    }
}
