package com.mirozo.app.screens.store;

/**
 * Declares no methods, so implementing it adds no callbacks.
 */
public interface StoreRefreshListener {
}
