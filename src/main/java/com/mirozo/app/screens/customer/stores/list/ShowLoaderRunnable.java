package com.mirozo.app.screens.customer.stores.list;

/**
 * Posted by showLoader to announce the null row it appended.
 */
class ShowLoaderRunnable implements Runnable {
    final StoresFragment fragment;

    ShowLoaderRunnable(StoresFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // That row is the last element, at index size - 1.
        fragment.adapter.notifyItemInserted(fragment.stores.size() - 1);
    }
}
