/*
 * Ties one product row to its product, so a tap asks the owning fragment, through the adapter, to
 * load that product's details.
 */
package com.mirozo.app.screens.customer.search.products;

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
