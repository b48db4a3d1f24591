/*
 * Inflates every layout file under src/main/res/layout once under each of the app's two themes and
 * reports all that throw in a single failure. Layout names come from the file names on disk and
 * are turned into resource ids at run time, so new layouts are covered without being listed.
 */
package com.mirozo.app;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout of the app (src/main/res/layout) inflates under both of its themes. */
    @Test
    public void everyLayoutInflates() throws Exception {
        // Some views load data as they are made: point them at the replacement server.
        AppRun.server();
        // Failures are gathered rather than thrown, so one run names every layout that breaks.
        List<String> failed = new ArrayList<>();
        for (int theme : new int[]{R.style.AppTheme, R.style.StoreTheme}) {
            LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme));
            // The relative path is resolved against the working directory.
            for (String file : new File("src/main/res/layout").list()) {
                String name = file.replace(".xml", "");
                // An unknown name gives id 0, whose inflation throws and is recorded like any
                // other failure.
                int id = inflater.getContext().getResources().getIdentifier(name, "layout", "com.mirozo.app");
                try {
                    // Attaching to a FrameLayout parent gives layout params a parent and lets
                    // merge roots inflate, which need a root to attach to.
                    inflater.inflate(id, new FrameLayout(inflater.getContext()), true);
                } catch (RuntimeException e) {
                    failed.add(name + ": " + e);
                }
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
