/*
 * Stand-in for the Facebook SDK's AccessToken (Facebook login can't be used here). There is no
 * Facebook session unless a test's own call (LoginButton.completeLogin) makes one; the token then
 * also carries the profile the Graph "me" request answers with.
 */
package com.facebook;

import org.json.JSONObject;

public class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;
    private final JSONObject profile;

    public AccessToken(String token, JSONObject profile) {
        this.token = token;
        this.profile = profile;
    }

    /** The session's token, or null when there is no Facebook session. */
    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    JSONObject getProfile() {
        return profile;
    }
}
