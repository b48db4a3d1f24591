/*
 * Declares no methods; StoreDetailFragment implements it as one of its view types.
 */
package com.mirozo.app.screens.customer.storedetail;

public interface StoreDetailView {
}
