/*
 * Clear button of an image tile: removes its path from the shared list by value and refreshes the
 * strip. If the same path was added twice, only the first copy is removed.
 */
package com.mirozo.app.screens.store.addproduct;

import android.view.View;

class RemoveImageClickListener implements View.OnClickListener {
    final ProductImagesAdapter adapter;
    final String path;
    RemoveImageClickListener(ProductImagesAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }
    @Override
    public void onClick(View v) {
        adapter.imagePaths.remove(path);
        adapter.notifyDataSetChanged();
    }
}
