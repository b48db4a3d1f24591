/*
 * Declares no members; ProductOptionDialogFragment implements it.
 */
package com.mirozo.app.screens.customer.productoption;

public interface ProductOptionMarker {
}
