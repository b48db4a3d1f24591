/*
 * Forwards a tap on a store row to the adapter's StoreListCallback, passing the username of the
 * store that was captured when the row was bound.
 */
package com.mirozo.app.screens.customer.storecircular;

import android.view.View;

import com.mirozo.app.generated_dao.StoreInfo;

class StoreClickListener implements View.OnClickListener
{
    final StoreCircularAdapter adapter;
    final StoreInfo store;

    StoreClickListener(StoreCircularAdapter adapter, StoreInfo store)
    {
        this.adapter = adapter;
        this.store = store;
    }

    @Override
    public void onClick(View v)
    {
        adapter.listener.onStoreClick(store.getUsername());
    }
}
