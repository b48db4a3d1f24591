/*
 * Base presenter whose constructor creates a TokenRefresher bound to the given RefreshListener and
 * starts a refresh at once.
 */
package com.mirozo.app.screens.base;

import com.mirozo.app.auth.TokenRefresher;
import com.mirozo.app.auth.callback.RefreshListener;

public class ScreenPresenter{

    private RefreshListener view;
    private TokenRefresher tokenRefresher;

    public ScreenPresenter(RefreshListener view) {
        this.view = view;
        tokenRefresher = new TokenRefresher(view);
        tokenRefresher.refresh(false, true);
    }
}
