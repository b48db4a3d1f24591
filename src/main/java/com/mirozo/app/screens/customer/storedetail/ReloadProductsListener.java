/*
 * Attached to the follow button in StoreDetailFragment. A tap asks the presenter to toggle the
 * follow state of the store.
 */
package com.mirozo.app.screens.customer.storedetail;

import android.view.View;

class ReloadProductsListener implements View.OnClickListener
{
    final StoreDetailFragment fragment;

    ReloadProductsListener(StoreDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.presenter.toggleFollow();
    }
}
