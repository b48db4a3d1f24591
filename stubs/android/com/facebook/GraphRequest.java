/*
 * Stand-in for the Facebook SDK's GraphRequest (Facebook's Graph API can't be reached here). The
 * "me" request answers with the profile that the test's own login call (LoginButton.completeLogin)
 * gave the token, whatever fields are asked for; with no token or no profile the answer is null.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /** The fields asked for are not used: the whole stored profile is the answer. */
    public void setParameters(Bundle parameters) {
    }

    /** Answers at once, on the calling thread. */
    public void executeAsync() {
        // No task object is returned, unlike the SDK's executeAsync, which returns a
        // GraphRequestAsyncTask.
        callback.onCompleted(accessToken != null ? accessToken.getProfile() : null, new GraphResponse());
    }
}
