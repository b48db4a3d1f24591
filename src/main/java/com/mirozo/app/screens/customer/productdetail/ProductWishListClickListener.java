/*
 * Click handler for the wish-list button. It sends the product, its store id, 0 and the product's
 * quantity to presenter.addToWishList; WishListCallback then updates the icon.
 */
package com.mirozo.app.screens.customer.productdetail;

import android.view.View;

class ProductWishListClickListener implements View.OnClickListener {
    final ProductDetailFragment fragment;
    ProductWishListClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.presenter.addToWishList(fragment.product, fragment.product.getStore_id(),0,fragment.product.getQuantity());

    }
}
