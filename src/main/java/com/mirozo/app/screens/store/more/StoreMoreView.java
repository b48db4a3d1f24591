/*
 * Declares no methods; StoreMoreFragment implements it as its view type.
 */
package com.mirozo.app.screens.store.more;

public interface StoreMoreView {
}
