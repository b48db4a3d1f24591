/*
 * Click handler for a row's WhatsApp button that passes the row's bound product to the fragment's
 * share method.
 */
package com.mirozo.app.screens.store.products;

import android.view.View;

import com.mirozo.app.generated_dao.Product;

class WhatsappShareListener implements View.OnClickListener {

    final ProductsAdapter adapter;
    final Product product;

    WhatsappShareListener(ProductsAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.shareOnWhatsapp(product);
    }
}
