/*
 * Loads the next page of products when EndlessRecyclerOnScrollListener reports that the end of the
 * list is near. The request is keyed by the id of the last product currently in the fragment's
 * list.
 */
package com.mirozo.app.screens.customer.storedetail;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mirozo.app.customviews.EndlessRecyclerOnScrollListener;

class ProductsScrollListener extends EndlessRecyclerOnScrollListener
{
    final StoreDetailFragment fragment;

    ProductsScrollListener(StoreDetailFragment fragment, LinearLayoutManager layoutManager)
    {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int currentPage)
    {
        // hasMore is cleared as soon as the request is sent, so further scroll events do not send
        // duplicate requests. The next response sets it again through setHasMore.
        if (fragment.hasMore)
        {
            // Load the page that follows the last product shown
            fragment.presenter.loadProducts(fragment.products.get(fragment.products.size() - 1).getId(), false);
            fragment.hasMore = false;
        }
    }
}
