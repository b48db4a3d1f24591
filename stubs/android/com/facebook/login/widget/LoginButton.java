/*
 * Stand-in for the Facebook SDK's LoginButton (Facebook login can't be used here): a plain button.
 * Clicking it starts no Facebook login; the login ends as cancelled. Only a test's own call,
 * completeLogin, ends a login with a session: it sets the current token and hands the result to
 * the callback registered last, and the app's own code carries on from there.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

import java.util.List;

public class LoginButton extends Button {

    // The callback registered last on any button; completeLogin hands its result there.
    private static FacebookCallback<LoginResult> lastRegisteredCallback;

    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No login activity is started, so the fragment that would receive its result is not kept. */
    public void setFragment(Fragment fragment) {
    }

    /** Nothing is asked of Facebook, so the permissions are not kept. */
    public void setReadPermissions(List<String> permissions) {
    }

    /**
     * The CallbackManager is not used, unlike the SDK, where the login result reaches this
     * callback through it; here only performClick and completeLogin call the callback.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
        lastRegisteredCallback = callback;
    }

    /** Runs the click listeners, then ends the login as cancelled. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (callback != null) {
            callback.onCancel();
        }
        return handled;
    }

    /**
     * Test entry point: ends a login with a Facebook session whose token is token and whose Graph
     * "me" profile is profile (may be null), and hands the result to the callback registered last.
     */
    public static void completeLogin(String token, JSONObject profile) {
        AccessToken accessToken = new AccessToken(token, profile);
        AccessToken.setCurrentAccessToken(accessToken);
        if (lastRegisteredCallback != null) {
            lastRegisteredCallback.onSuccess(new LoginResult(accessToken));
        }
    }
}
