/*
 * Lets an attribute row report that its checked value changed.
 */
package com.mirozo.app.screens.customer.productoption;

public interface SelectionListener {
    void onSelectionChanged();
}
