/*
 * Placeholder banner slot: show only logs a debug line and leaves the container and the activity
 * untouched.
 */
package com.mirozo.app.auth;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

/**
 * The banner slot of the sign-up chooser. No banner source (such as an ad service) is part of the
 * app, so the container keeps only what its layout holds.
 */
public class BannerHelper {

    public static void show(Activity activity, ViewGroup container) {
        // Neither argument is read.
        Log.d("BannerHelper", "show: no banner to place");
    }
}
