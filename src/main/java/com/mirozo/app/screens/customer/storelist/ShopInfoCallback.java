/*
 * Lets ShopListAdapter's row listeners pass the username of a tapped shop to the screen that owns
 * the list.
 */
package com.mirozo.app.screens.customer.storelist;

public interface ShopInfoCallback {

    void getShopinfo(String shopname);
}
