package com.mirozo.app.screens.customer.products;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Lets the grid size each cell from the fragment adapter's view type at that position.
 */
class ProductSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final CategoryProductsFragment fragment;

    ProductSpanSizeLookup(CategoryProductsFragment fragment) {
        this.fragment = fragment;
    }

    // view types 0 (grid item) and 3 (list item) take one span, view type 1 takes two
    @Override
    public int getSpanSize(int i) {
        switch (fragment.adapter.getItemViewType(i)) {
            case 0:
            case 3:
                return 1;
            case 1:
                return 2;
            default:
                return -1;
        }
    }
}
