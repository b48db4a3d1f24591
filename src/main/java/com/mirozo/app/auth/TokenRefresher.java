/*
 * Starts a token refresh for whichever role is active, customer or store. refresh reads that
 * role's stored username and password, records the role, silent and loader flags in fields, and
 * enqueues the request with a RefreshTokenCallback that reads the same fields when the reply
 * comes. The fields belong to the instance, so a second refresh before the first reply overwrites
 * what the first callback will read.
 */
package com.mirozo.app.auth;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.token.RefreshToken;
import com.mirozo.app.api.token.RefreshTokenResponse;
import com.mirozo.app.auth.callback.RefreshListener;
import com.mirozo.app.helpers.Functions;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;

public class TokenRefresher {

    RefreshListener listener;
    private boolean loaderEnabled;
    boolean silent;
    /**
     * Read by RefreshTokenCallback when the token is stored. Each refresh sets it to the active role.
     */
    boolean isCustomerNow = false;

    public TokenRefresher(RefreshListener listener) {
        this.listener = listener;
    }

    public void refresh(boolean loaderEnabled, boolean silent){
        this.loaderEnabled = loaderEnabled;
        this.silent = silent;

        String username;
        String password;

        if (Functions.isCustomerNow()) {
            username = Functions.getCustomerUsername();
            password = Functions.getCustomerPassword();
            isCustomerNow = true;
        }else {
            username = Functions.getStoreUsername();
            password = Functions.getStorePassword();
            isCustomerNow = false;
        }

        // A null or empty username or password sends nothing and shows no loader; only
        // onNoCredentials is called.
        if(!StringUtils.isEmpty(username) && !StringUtils.isEmpty(password))
            requestRefreshToken(username, password);
        else
            listener.onNoCredentials();

    }

    private void requestRefreshToken(String username, String password){

        if(loaderEnabled)
            listener.showLoader();

        RefreshToken refreshToken = MyRetrofitInterceptor.create(RefreshToken.class);

        Call<RefreshTokenResponse> callRefreshToken = refreshToken.refreshToken(
                Functions.getAccessToken(), username, password, "mobile");
        callRefreshToken.enqueue(new RefreshTokenCallback(this));
    }
}
