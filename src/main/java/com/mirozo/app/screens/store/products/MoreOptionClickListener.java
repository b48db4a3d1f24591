/*
 * Opens the row's popup menu for its product; the same instance serves the overflow icon and its
 * larger container, and the menu is always anchored to the icon, whichever was tapped.
 */
package com.mirozo.app.screens.store.products;

import android.view.View;

import com.mirozo.app.generated_dao.Product;

class MoreOptionClickListener implements View.OnClickListener {

    final ProductsAdapter adapter;
    final ProductsAdapter.ProductViewHolder holder;
    final Product product;

    MoreOptionClickListener(ProductsAdapter adapter, ProductsAdapter.ProductViewHolder holder, Product product) {
        this.adapter = adapter;
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        adapter.showProductMenu(holder.moreOption, product);
    }
}
