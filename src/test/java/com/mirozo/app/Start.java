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
        Result result = new JUnitCore().run(Launch.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void run() throws Exception {
            Activity home = AppRun.launch(new Intent());
            AppRun.idleUntil(() -> false, 3000);
            System.out.println("== " + home.getClass().getSimpleName());
            System.out.print(AppRun.screenText(home));
        }
    }
}
