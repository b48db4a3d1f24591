/*
 * Reports the last entry of fragment.products as inserted: with 5 products, this notifies position
 * 4.
 */
package com.mirozo.app.screens.customer.products;

class NotifyItemInsertedRunnable implements Runnable {
    final CategoryProductsFragment fragment;

    NotifyItemInsertedRunnable(CategoryProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyItemInserted(fragment.products.size() - 1);
    }
}
