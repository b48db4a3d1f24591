/*
 * Click handler bound to one store row; it passes that row's store to the fragment through the
 * adapter's fragment reference, which starts the detail lookup.
 */
package com.mirozo.app.screens.customer.search.results;

import android.view.View;

import com.mirozo.app.generated_dao.StoreInfo;

class StoreClickListener implements View.OnClickListener {

    final StoreResultsAdapter adapter;
    final StoreInfo store;

    StoreClickListener(StoreResultsAdapter adapter, StoreInfo store) {
        this.adapter = adapter;
        this.store = store;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.onStoreSelected(store);
    }
}
