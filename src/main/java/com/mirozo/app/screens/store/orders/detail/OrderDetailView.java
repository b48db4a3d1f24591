/*
 * Empty interface that OrderDetailFragment implements; it declares no methods.
 */
package com.mirozo.app.screens.store.orders.detail;

public interface OrderDetailView {
}
