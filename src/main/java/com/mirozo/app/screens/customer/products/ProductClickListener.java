/*
 * Forwards a tap on a product image to the adapter's listener, passing the product bound when the
 * row was drawn.
 */
package com.mirozo.app.screens.customer.products;

import android.view.View;

import com.mirozo.app.generated_dao.Product;

class ProductClickListener implements View.OnClickListener {
    final ProductsAdapter adapter;
    final Product product;

    ProductClickListener(ProductsAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onProductClick(product);
    }
}
