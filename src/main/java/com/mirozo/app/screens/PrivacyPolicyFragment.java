/*
 * Shows the privacy policy page in a WebView after clearing its cache and history, and sets the
 * activity title on every resume.
 */
package com.mirozo.app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mirozo.app.R;

public class PrivacyPolicyFragment extends BaseFragment {
    /**
     * Created lazily on the first getInstance call; getInstance uses no locking.
     */
    private static PrivacyPolicyFragment instance = null;


    public static PrivacyPolicyFragment getInstance() {
        if (instance == null) {
            instance = new PrivacyPolicyFragment();
        }

        return instance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.privacy_policy_view, container, false);


        WebView privacyPolicyWebView = rootView.findViewById(R.id.privacy_policy_web_view);
        // Passing true also clears disk-cached files, so each new view loads the page fresh.
        privacyPolicyWebView.clearCache(true);
        privacyPolicyWebView.clearHistory();

        WebSettings settings = privacyPolicyWebView.getSettings();
        // Turns on DOM storage for the page; the only other setting changed here is JavaScript
        // opening windows automatically.
        settings.setDomStorageEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        privacyPolicyWebView.loadUrl("https://shop.example/privacy-policy");

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume, since the host activity's title may have been changed by another
        // screen.
        getActivity().setTitle(R.string.privacy_policy);
    }
}
