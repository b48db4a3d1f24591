/*
 * Lets asynchronous callbacks check whether a screen can still take view updates.
 */
package com.mirozo.app;

/**
 * A screen that callbacks ask before they touch its views.
 */
public interface BaseView {
    boolean isViewReady();
}
