package com.mirozo.app.screens.customer.stores.list;

/**
 * Posted by showLoader to append the null loading row and announce it.
 */
class ShowLoaderRunnable implements Runnable {
    final StoresFragment fragment;

    ShowLoaderRunnable(StoresFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.stores.add(null);
        // That row is the last element, at index size - 1.
        fragment.adapter.notifyItemInserted(fragment.stores.size() - 1);
    }
}
