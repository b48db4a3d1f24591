/*
 * Forwards a tap on a shop row's follow button to the adapter's ShopInfoCallback with the shop's
 * username. It makes the same call that ShopInfoClickListener makes for the logo.
 */
package com.mirozo.app.screens.customer.storelist;

import android.view.View;

import com.mirozo.app.generated_dao.StoreInfo;

class ShopInfoButtonListener implements View.OnClickListener {
    final ShopListAdapter adapter;
    final StoreInfo store;

    ShopInfoButtonListener(ShopListAdapter adapter, StoreInfo store)
    {
        this.adapter = adapter;
        this.store = store;
    }

    @Override
    public void onClick(View v)
    {
        adapter.shopInfoCallback.getShopinfo(store.getUsername());
    }


}
