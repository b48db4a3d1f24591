/*
 * Click handler for the shop logo. It passes the product's store username to onStoreClick, which
 * asks storeDetailLoader for that store.
 */
package com.mirozo.app.screens.customer.productdetail;

import android.view.View;

class ProductStoreClickListener implements View.OnClickListener {
    final ProductDetailFragment fragment;
    ProductStoreClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.onStoreClick(fragment.product.getStore().getUsername());

    }
}
