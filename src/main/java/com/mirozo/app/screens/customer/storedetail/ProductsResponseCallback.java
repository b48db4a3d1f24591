/*
 * Receives the Retrofit result of a product page request made for StoreFollowPresenter and passes
 * it on to the presenter's fragment. Both callbacks first check that the fragment is still added,
 * so a reply that arrives after the screen is gone changes nothing. On success the callback
 * records whether more pages exist, then either appends the products or shows the empty view. An
 * HTTP error, parsed through ErrorUtils, or a network failure shows a message dialog instead. The
 * top loader is hidden only when the callback was built with showTopLoader set, and on a response
 * that happens before success is checked.
 */
package com.mirozo.app.screens.customer.storedetail;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.products.ProductsResponse;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.helpers.ErrorUtils;

import retrofit2.Response;

import java.util.List;

class ProductsResponseCallback implements retrofit2.Callback<ProductsResponse> {
    final StoreFollowPresenter presenter;
    final boolean showTopLoader;

    ProductsResponseCallback(StoreFollowPresenter presenter, boolean showTopLoader) {
        this.presenter = presenter;
        this.showTopLoader = showTopLoader;
    }

    @Override
    public void onFailure(retrofit2.Call<ProductsResponse> call, Throwable t) {
        if (presenter.fragment.isAdded()) {
            presenter.fragment.showMessageDialog(presenter.fragment.getString(R.string.error_no_internet_connection));
            if (showTopLoader) {
                presenter.fragment.hideLoaderAtTop();
            }
        }
    }

    @Override
    public void onResponse(retrofit2.Call<ProductsResponse> call, Response<ProductsResponse> response) {
        if (presenter.fragment.isAdded()) {
            if (showTopLoader) {
                presenter.fragment.hideLoaderAtTop();
            }
            if (response.isSuccessful()) {
                presenter.fragment.setHasMore(response.body().getData().isHas_more());
                List<Product> products = response.body().getData().getProducts();
                // A null or empty product list switches the screen to the empty label, and
                // setProducts is not called.
                if (products != null && products.size() > 0)
                    presenter.fragment.setProducts(products);
                else
                    presenter.fragment.setEmptyView();
            } else {
                BaseResponse errorResponse = ErrorUtils.parseError(response);
                presenter.fragment.showMessageDialog(errorResponse.getMessage());
            }
        }
    }
}
