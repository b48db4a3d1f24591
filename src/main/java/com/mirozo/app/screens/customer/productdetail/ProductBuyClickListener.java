/*
 * Click handler for the Buy button. A product with a non-null combination list opens the option
 * dialog; otherwise one piece is added with proceedToBuy set, so AddToCartCallback goes on to
 * create an order.
 */
package com.mirozo.app.screens.customer.productdetail;

import android.view.View;

class ProductBuyClickListener implements View.OnClickListener {
    final ProductDetailFragment fragment;
    ProductBuyClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {

        if (fragment.product.getCombinations() != null) {
            fragment.showProductOptionDialog();
        } else {
            fragment.addToCart(fragment.product, null, 1, true);
        }
    }
}
