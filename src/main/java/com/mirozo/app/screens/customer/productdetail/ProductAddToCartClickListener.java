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

        // Any non-null combination list, even an empty one, opens the option dialog. Otherwise the
        // product is added with its getQuantity value, not 1, and without going to orders.
        if (fragment.product.getCombinations() != null) {
            fragment.showProductOptionDialog();
        } else {

            fragment.addToCart(fragment.product, null,fragment.product.getQuantity(), false);

        }
    }
}
