/*
 * Retrofit callback for the request that asks the server to send an SMS code. A transport failure
 * shows the no-connection string on the verifier's view, and a non-2xx response shows the message
 * parsed from the error body.
 */
package com.mirozo.app.screens.mutual.verification;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.ErrorUtils;

import retrofit2.Response;

class SendCodeCallback implements retrofit2.Callback<BaseResponse> {

    /**
     * Gives access to the view and context that the outcome is shown with.
     */
    final PhoneVerifier verifier;

    SendCodeCallback(PhoneVerifier verifier) {
        this.verifier = verifier;
    }

    @Override
    public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
        verifier.view.setErrorMessage(this.verifier.context.getString(R.string.error_no_internet_connection));
    }

    @Override
    public void onResponse(retrofit2.Call<BaseResponse> call, Response<BaseResponse> res) {
        if (res.isSuccessful()) {
            // The code is on its way; the number is verified only once the code comes back.
        } else {
            BaseResponse response = ErrorUtils.parseError(res);
            verifier.view.setErrorMessage(response.getMessage());
        }
    }
}
