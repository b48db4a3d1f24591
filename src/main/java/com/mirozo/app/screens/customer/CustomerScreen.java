/*
 * Marker interface with no methods, implemented by CustomerToolbarActivity.
 */
package com.mirozo.app.screens.customer;

public interface CustomerScreen {
}
