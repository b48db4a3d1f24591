/*
 * Declares no methods; ProductResultsFragment implements it.
 */
package com.mirozo.app.screens.customer.search.products;

public interface SearchScreen {
}
