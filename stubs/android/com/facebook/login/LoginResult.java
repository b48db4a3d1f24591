/*
 * Stand-in for the Facebook SDK's LoginResult (Facebook login can't be used here): the result of a
 * login that a test's own call (LoginButton.completeLogin) made, with its token.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
