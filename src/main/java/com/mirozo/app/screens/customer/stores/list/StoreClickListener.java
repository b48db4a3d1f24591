/*
 * Sends the username of the store bound to a card through the adapter's fragmentView, which
 * StoresFragment turns into a store detail request.
 */
package com.mirozo.app.screens.customer.stores.list;

import android.view.View;

import com.mirozo.app.generated_dao.StoreInfo;

class StoreClickListener implements View.OnClickListener {

    final StoresAdapter adapter;
    final StoreInfo info;

    StoreClickListener(StoresAdapter adapter, StoreInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        adapter.fragmentView.onStoreClick(info.getUsername());
    }
}
