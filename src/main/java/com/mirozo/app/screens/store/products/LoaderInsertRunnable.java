/*
 * Posted by showLoader so the adapter learns of the loader entry at the last index outside the
 * current scroll callback.
 */
package com.mirozo.app.screens.store.products;

class LoaderInsertRunnable implements Runnable {

    final StoreProductsFragment fragment;

    LoaderInsertRunnable(StoreProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyItemInserted(fragment.products.size() - 1);
    }
}
