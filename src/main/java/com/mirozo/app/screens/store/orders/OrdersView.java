/*
 * Empty interface that OrdersFragment implements; it declares no methods.
 */
package com.mirozo.app.screens.store.orders;

public interface OrdersView {
}
