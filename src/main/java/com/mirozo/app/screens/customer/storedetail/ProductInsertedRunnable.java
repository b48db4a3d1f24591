/*
 * Tells the products adapter that one item was appended at the end of the shared list. showLoader
 * posts it after adding its null loader entry.
 */
package com.mirozo.app.screens.customer.storedetail;

class ProductInsertedRunnable implements Runnable
{
    final StoreDetailFragment fragment;

    ProductInsertedRunnable(StoreDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        fragment.productAdapter.notifyItemInserted(fragment.products.size() - 1);
    }
}
