/*
 * Marker interface with no methods, implemented by BalanceFragment.
 */
package com.mirozo.app.screens.store.balance;

public interface BalanceView {
}
