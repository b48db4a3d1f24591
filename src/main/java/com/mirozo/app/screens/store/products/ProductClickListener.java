/*
 * Forwards a tap on a row's card to the fragment's onProductClick with the product bound when the
 * row was last filled.
 */
package com.mirozo.app.screens.store.products;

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
        adapter.fragment.onProductClick(product);
    }
}
