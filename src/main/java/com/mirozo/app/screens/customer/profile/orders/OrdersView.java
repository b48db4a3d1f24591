/*
 * Empty marker interface that the orders fragment implements. It declares no methods.
 */
package com.mirozo.app.screens.customer.profile.orders;

public interface OrdersView {
}
