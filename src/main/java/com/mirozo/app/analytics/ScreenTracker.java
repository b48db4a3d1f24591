/*
 * Lazily created singleton that writes each shown screen's name, resolved from a string resource,
 * to the Android log under the ScreenTracker tag.
 */
package com.mirozo.app.analytics;

import android.util.Log;

import com.mirozo.app.AppController;

/**
 * Records which screens are shown. No analytics service is part of the app, so each screen name
 * goes to the log.
 */
public class ScreenTracker {

    private static ScreenTracker instance;

    public static synchronized ScreenTracker getInstance() {
        if (instance == null) {
            instance = new ScreenTracker();
        }
        return instance;
    }

    /**
     * screenNameResId is the string resource holding the screen's name.
     */
    public void trackScreen(int screenNameResId) {
        // Needs AppController.onCreate to have run, and the id must name a string resource.
        Log.i("ScreenTracker", "Screen: " + AppController.getInstance().getString(screenNameResId));
    }
}
