/*
 * Callbacks a wish-list screen implements on top of SignInListener: product clicks, wish-list
 * changes and success messages for cart and wish-list adds.
 */
package com.mirozo.app.screens.customer;

import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.screens.SignInListener;

public interface WishListView extends SignInListener {
    void onProductClick(Product product);
    void addToWishList(Product product);
    void removeFromWishList(long productId);
    void onAddToCartSucceeded(String message);
    void onAddToWishListSucceeded(String message);
}
