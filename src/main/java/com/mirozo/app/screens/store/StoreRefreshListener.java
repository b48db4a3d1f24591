package com.mirozo.app.screens.store;

/**
 * Refresh hooks of a screen that shows the store's and the customer's data.
 */
public interface StoreRefreshListener {
    void onStoreRefresh();

    void onCustomerRefresh();
}
