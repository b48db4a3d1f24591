/*
 * Runs the app once outside the test suite: it starts the server, then runs the nested Launch
 * class through JUnit, so the Robolectric runner builds the Android environment. Launch waits for
 * the launched screen to settle and prints its activity class and text. The exit code is 0 when
 * that run passed and 1 otherwise, with failure traces on standard error.
 */
package com.mirozo.app;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program: the replacement server, then the app from its launcher under Robolectric,
 * following the launch to the home screen of the current role, and prints what that screen shows.
 */
public final class Start {

    public static void main(String[] args) throws Exception {
        AppRun.server();
        // JUnitCore is used because Robolectric sets up Android only for a test class its runner
        // runs.
        Result result = new JUnitCore().run(Launch.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void run() throws Exception {
            Activity home = AppRun.launch(new Intent());
            // Replies fill the screen as they arrive: wait until it has shown the same for 2 s.
            String[] shown = {""};
            // One-element arrays hold the last text and its time, which the lambda changes between
            // polls.
            long[] since = {System.currentTimeMillis()};
            AppRun.idleUntil(() -> {
                String now = AppRun.screenText(home);
                if (!now.equals(shown[0])) {
                    shown[0] = now;
                    since[0] = System.currentTimeMillis();
                }
                // Done once the text has stayed unchanged for over 2 s; otherwise the 20 s limit
                // ends the wait, and the text is printed either way.
                return System.currentTimeMillis() - since[0] > 2000;
            }, 20000);
            System.out.println("== " + home.getClass().getSimpleName());
            System.out.print(AppRun.screenText(home));
        }
    }
}
