/*
 * Click handler for the share button; it hands the fragment's current product to shareProduct,
 * which opens the system chooser.
 */
package com.mirozo.app.screens.customer.productdetail;

import android.view.View;

class ProductShareClickListener implements View.OnClickListener {
    final ProductDetailFragment fragment;
    ProductShareClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.shareProduct(fragment.product);

    }
}
