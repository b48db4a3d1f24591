/*
 * Passes a store tap from a row's nested ShopListAdapter to the category adapter's callback as
 * onStoreselectFromCategory, which CategoriesWidget2 then passes on to its own callback.
 */
package com.mirozo.app.new_Saleh;

import com.mirozo.app.screens.customer.storelist.ShopInfoCallback;

class StoreSelectForwarder implements ShopInfoCallback{
    final CategoriesAdapter adapter;

    StoreSelectForwarder(CategoriesAdapter adapter){

        this.adapter = adapter;

    }

    @Override
    public void getShopinfo(String id) {
        adapter.callback.onStoreselectFromCategory(id);
    }
}
