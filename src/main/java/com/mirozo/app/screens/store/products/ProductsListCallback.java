/*
 * Applies one page of the store's product list to the screen, but only while the fragment is
 * attached. The atTop flag, passed by loadProducts, decides which loader to hide: the top progress
 * bar for the first page, or the null row at the list end for a later page. The first page
 * replaces the list and later pages are appended.
 */
package com.mirozo.app.screens.store.products;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.products.ProductResponseData;
import com.mirozo.app.api.products.ProductsResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProductsListCallback implements Callback<ProductsResponse> {

    final StoreProductsPresenter presenter;
    final boolean atTop;

    ProductsListCallback(StoreProductsPresenter presenter, boolean atTop) {
        this.presenter = presenter;
        this.atTop = atTop;
    }

    @Override
    public void onFailure(Call<ProductsResponse> call, Throwable t) {
        if (presenter.fragment.isAdded()) {

            if (atTop) presenter.fragment.hideLoaderAtTop();
            else presenter.fragment.hideLoader();

            presenter.fragment.setErrorMessage(presenter.fragment.getString(R.string.error_no_internet_connection));
            Functions.hideLoadingDialog();
        }
    }

    @Override
    public void onResponse(Call<ProductsResponse> call, Response<ProductsResponse> response) {
        if (presenter.fragment.isAdded()) {

            // Hidden before anything is added, so the null loader row is gone before setProducts
            // appends the new page behind it.
            if (atTop) presenter.fragment.hideLoaderAtTop();
            else presenter.fragment.hideLoader();

            if (response.isSuccessful()) {
                ProductResponseData productResponseData = response.body().getData();
                if (productResponseData != null) {

                    // A first page with no products shows the empty view; a later empty page keeps
                    // the products shown. A reply with products fills the list (the first page
                    // replaces it) and the session cache.
                    if (productResponseData.getProducts() != null && productResponseData.getProducts().size() > 0) {
                        presenter.fragment.setProducts(productResponseData.getProducts(), atTop);
                        presenter.cacheProducts(productResponseData.getProducts());
                    } else if (atTop) {
                        presenter.fragment.setEmptyView();
                    }

                    // A reply's has_more turns paging back on, since ProductsScrollListener clears
                    // hasMore before each later-page request.
                    presenter.fragment.setHasMore(productResponseData.isHas_more());
                } else {
                    // A reply with no data object ends paging for this list.
                    presenter.fragment.setHasMore(false);
                }
            } else {
                // After an error reply, as after a failure, hasMore keeps the false value the
                // scroll listener set, so no further page is requested until a first-page load
                // sets it again.
                BaseResponse baseResponse = ErrorUtils.parseError(response);
                presenter.fragment.setErrorMessage(baseResponse.getMessage());
            }

            Functions.hideLoadingDialog();
        }
    }
}
