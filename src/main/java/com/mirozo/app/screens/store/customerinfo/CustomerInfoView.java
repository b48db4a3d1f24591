/*
 * Empty marker interface implemented by CustomerInfoScreen; it declares no methods.
 */
package com.mirozo.app.screens.store.customerinfo;

public interface CustomerInfoView {
}
