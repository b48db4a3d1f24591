/*
 * Requests the next page when the endless-scroll base class calls onLoadMore, passing the last
 * product's id as the paging cursor.
 */
package com.mirozo.app.screens.store.products;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mirozo.app.customviews.EndlessRecyclerOnScrollListener;

class ProductsScrollListener extends EndlessRecyclerOnScrollListener {

    final StoreProductsFragment fragment;

    ProductsScrollListener(StoreProductsFragment fragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int currentPage) {
        if (fragment.hasMore) {
            fragment.presenter.loadProducts(fragment.products.get(fragment.products.size() - 1).getId(), false);
            // Cleared at once so further scroll events send no duplicate request; the list reply's
            // setHasMore turns it back on.
            fragment.hasMore = false;
        }
    }
}
