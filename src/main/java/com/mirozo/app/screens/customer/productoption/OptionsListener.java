/*
 * Receives the outcome of matching selected attribute values against product combinations.
 */
package com.mirozo.app.screens.customer.productoption;

import com.mirozo.app.api.combination.product.ProductCombination;

public interface OptionsListener {
    void onCombinationSelected(ProductCombination combination);
    void onOutOfStock();
}
