package com.mirozo.app.auth;

import com.mirozo.app.api.token.RefreshTokenResponse;
import com.mirozo.app.database.SessionManager;

import h.b_2;
import h.d_2;
import h.u;

/**
 * Handles one refresh result. It reads the refresher's silent and isCustomerNow fields at
 * completion time, not at request time.
 */
class RefreshTokenCallback implements d_2<RefreshTokenResponse> {

    final TokenRefresher refresher;
 
    RefreshTokenCallback(TokenRefresher refresher){
        this.refresher = refresher;
    }

    @Override
    public void onFailure(b_2<RefreshTokenResponse> call, Throwable t) {
        // A silent refresh suppresses the failure report, but the loader is still hidden.
        if(!refresher.silent)
            refresher.listener.onRefreshFailed();
        refresher.listener.hideLoader();
    }

    @Override
    public void onResponse(b_2<RefreshTokenResponse> call, u<RefreshTokenResponse> response) {
        if (response.c()) {
            // A token is stored only when both body and data are present. onRefreshSuccess still
            // fires when they are absent.
            if(response.a() != null && response.a().getData() != null)
                SessionManager.e().a(response.a().getData().getAccess_token(), refresher.isCustomerNow);
            if(!refresher.silent)
                refresher.listener.onRefreshSuccess();

        } else if (response.e().c() == 401) {
            // Only the 401 case reports failure. Any other value ends with hideLoader and no
            // result callback.
            if(!refresher.silent)
                refresher.listener.onRefreshFailed();
        }
        refresher.listener.hideLoader();
    }
}
