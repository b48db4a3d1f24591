/*
 * Holds the running application in a static field set in onCreate, so helpers outside a screen can
 * reach a context.
 */
package com.mirozo.app;

import android.app.Application;

/**
 * The application. Helpers that run outside a screen take their context from the running instance.
 */
public class AppController extends Application {

    private static AppController instance;

    public static AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
