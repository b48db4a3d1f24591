package com.mirozo.app;

import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Test
    public void theManifestApplicationIsTheRunningInstance() {
        assertSame(RuntimeEnvironment.getApplication(), AppController.getInstance());
    }
}
