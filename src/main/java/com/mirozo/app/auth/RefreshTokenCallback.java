/*
 * Handles the reply to a refresh request that TokenRefresher enqueued, reading that refresher's
 * listener, silent flag and role field. A successful reply stores the new access token for the
 * recorded role and reports success; a 401 or a transport failure reports failure. Reports are
 * skipped when silent, but hideLoader runs at the end of every path.
 */
package com.mirozo.app.auth;

import com.mirozo.app.api.token.RefreshTokenResponse;
import com.mirozo.app.database.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RefreshTokenCallback implements Callback<RefreshTokenResponse> {

    final TokenRefresher refresher;
 
    RefreshTokenCallback(TokenRefresher refresher){
        this.refresher = refresher;
    }

    @Override
    public void onFailure(Call<RefreshTokenResponse> call, Throwable t) {
        if(!refresher.silent)
            refresher.listener.onRefreshFailed();
        refresher.listener.hideLoader();
    }

    @Override
    public void onResponse(Call<RefreshTokenResponse> call, Response<RefreshTokenResponse> response) {
        if (response.isSuccessful()) {
            // A successful reply without a body or data stores nothing but still reports success.
            if(response.body() != null && response.body().getData() != null)
                SessionManager.getInstance().updateAccessToken(response.body().getData().getAccess_token(), refresher.isCustomerNow);
            if(!refresher.silent)
                refresher.listener.onRefreshSuccess();

        } else if (response.raw().code() == 401) {
            if(!refresher.silent)
                refresher.listener.onRefreshFailed();
        }
        refresher.listener.hideLoader();
    }
}
