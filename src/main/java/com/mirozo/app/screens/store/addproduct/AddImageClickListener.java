/*
 * Click listener for the add-image tile that asks the adapter's fragment to start picking an
 * image.
 */
package com.mirozo.app.screens.store.addproduct;

import android.view.View;

class AddImageClickListener implements View.OnClickListener {
    final ProductImagesAdapter adapter;
    AddImageClickListener(ProductImagesAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        adapter.fragment.pickImage();
    }
}
