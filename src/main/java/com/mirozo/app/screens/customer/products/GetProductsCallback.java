/*
 * Handles the reply for one products page that ProductsPresenter.loadProducts starts. loadAtTop is
 * fixed at construction and matches the loader that loadProducts showed, so the matching loader is
 * hidden first on both failure and response. On success the server's has_more flag goes to the
 * view, followed by either the product list or the empty view. Statuses other than success are
 * parsed by ErrorUtils into an error message.
 */
package com.mirozo.app.screens.customer.products;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.products.ProductsResponse;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.helpers.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

class GetProductsCallback implements Callback<ProductsResponse> {
    final ProductsPresenter presenter;
    final boolean loadAtTop;

    GetProductsCallback(ProductsPresenter presenter, boolean loadAtTop) {
        this.presenter = presenter;
        this.loadAtTop = loadAtTop;
    }

    @Override
    public void onFailure(Call<ProductsResponse> call, Throwable t) {
        if (loadAtTop)
            presenter.productsView.hideLoaderAtTop();
        else
            presenter.productsView.hideLoader();
        presenter.productsView.setErrorMessage(presenter.screenContext.getString(R.string.error_no_internet_connection));
    }

    @Override
    public void onResponse(Call<ProductsResponse> call, Response<ProductsResponse> response) {
        if (loadAtTop)
            presenter.productsView.hideLoaderAtTop();
        else
            presenter.productsView.hideLoader();
        if (response.isSuccessful()) {
            List<Product> products = response.body().getData().getProducts();
            presenter.productsView.setHasMore(response.body().getData().isHas_more());
            // A null or empty list counts as empty. For example, a page with zero products shows
            // the empty view, and setHasMore has already been called by then.
            if (products != null && products.size() > 0)
                presenter.productsView.setProducts(products);
            else
                presenter.productsView.setEmptyView();
        } else {
            BaseResponse errorResponse = ErrorUtils.parseError(response);
            presenter.productsView.setErrorMessage(errorResponse.getMessage());
        }
    }
}
