/*
 * Marker interface for the cart screen; it declares no methods.
 */
package com.mirozo.app.screens.customer.cart;

public interface CartView {
}
