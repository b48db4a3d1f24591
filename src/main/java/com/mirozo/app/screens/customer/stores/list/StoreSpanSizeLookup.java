package com.mirozo.app.screens.customer.stores.list;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Lets the loading row fill the full row of the grid.
 */
class StoreSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final StoresFragment fragment;

    StoreSpanSizeLookup(StoresFragment fragment) {
        this.fragment = fragment;
    }

    // Store items take one column, the loading row spans the whole grid.
    @Override
    public int getSpanSize(int position) {
        switch (fragment.adapter.getItemViewType(position)) {
            case 0:
                return 1;
            case 1:
                // Equals the 3 columns given to the GridLayoutManager in StoresFragment; both must
                // change together.
                return 3;
            default:
                return -1;
        }
    }
}
