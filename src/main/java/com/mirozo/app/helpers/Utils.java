package com.mirozo.app.helpers;

import android.util.Log;

/**
 * Debug output.
 */
public class Utils {

    public static void printInConsole(String tag, String message) {
        Log.d(tag, message);
    }
}
