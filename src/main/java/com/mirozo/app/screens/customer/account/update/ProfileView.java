/*
 * Empty marker interface implemented by ProfileFragment; it declares no methods.
 */
package com.mirozo.app.screens.customer.account.update;

public interface ProfileView {
}
