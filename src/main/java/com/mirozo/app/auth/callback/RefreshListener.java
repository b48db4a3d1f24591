/*
 * Calls TokenRefresher and RefreshTokenCallback make to show or hide a loader and report the
 * outcome.
 */
package com.mirozo.app.auth.callback;

public interface RefreshListener {

    void showLoader();
    void hideLoader();
    void onRefreshSuccess();
    void onRefreshFailed();
    void onNoCredentials();
}
