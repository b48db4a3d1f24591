/*
 * Marker interface with no members; ShopFeedFragment implements it.
 */
package com.mirozo.app.screens.customer.shopfeed;

public interface ShopFeedTag {
}
