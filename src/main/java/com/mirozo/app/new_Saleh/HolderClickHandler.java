/*
 * Handles a tap on a category row by passing the holder's current stores to the adapter's
 * listener. The adapter's listener must already be set.
 */
package com.mirozo.app.new_Saleh;

import android.view.View;

class HolderClickHandler implements View.OnClickListener {
    final CategoriesAdapter.CategoryViewHolder holder;
    final CategoriesAdapter adapter;

    HolderClickHandler(CategoriesAdapter.CategoryViewHolder holder, CategoriesAdapter adapter){

        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // storeInfos is read at tap time, so the stores passed are from the bucket last bound to
        // this holder.
        adapter.listener.CategoryStores(holder.storeInfos);
    }
}
