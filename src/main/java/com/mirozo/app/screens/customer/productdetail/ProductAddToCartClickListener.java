package com.mirozo.app.screens.customer.productdetail;

import android.util.Log;
import android.view.View;

class ProductAddToCartClickListener implements View.OnClickListener {
    final ProductDetailFragment fragment;
    ProductAddToCartClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        Log.d("ProductDetailsFragment", "onClick: add_to_cart_btn");

        // Any non-null combination list, even an empty one, opens the option dialog. Otherwise one
        // piece of the product is added, as the dialog starts at 1, without going to orders.
        if (fragment.product.getCombinations() != null) {
            fragment.showProductOptionDialog();
        } else {

            fragment.addToCart(fragment.product, null,1, false);

        }
    }
}
