/*
 * Interface the fragment implements. It declares no methods, so it adds no calls.
 */
package com.mirozo.app.screens.customer.wishlist;

public interface WishListView {

}
