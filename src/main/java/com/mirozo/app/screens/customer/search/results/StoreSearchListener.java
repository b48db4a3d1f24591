/*
 * Marker interface that SearchResultsFragment implements; it declares no methods.
 */
package com.mirozo.app.screens.customer.search.results;

public interface StoreSearchListener {
}
