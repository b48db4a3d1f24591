/*
 * Applies one page of search results to the fragment. A successful response records has_more and
 * appends any products it carries; an empty page shows the empty view only when it is page 1, so
 * running out of rows later leaves the list unchanged. A network failure shows the no-connection
 * message, and the progress bar is hidden in every outcome.
 */
package com.mirozo.app.screens.customer.search.products;

import com.mirozo.app.R;
import com.mirozo.app.api.products.ProductsResponse;
import com.mirozo.app.generated_dao.Product;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

class ProductsPageCallback implements Callback<ProductsResponse> {

    final ProductSearchLoader loader;
    /**
     * The page this request asked for, kept so that an empty result for page 1 can be told apart
     * from later pages.
     */
    final int page;

    ProductsPageCallback(ProductSearchLoader loader, int page) {
        this.loader = loader;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ProductsResponse> call, Response<ProductsResponse> resp) {
        // When resp.isSuccessful() is false, the only effect is hiding the loader.
        if (resp.isSuccessful()) {
            List<Product> products = resp.body().getData().getProducts();
            loader.fragment.hasMore = resp.body().getData().isHas_more();
            if (products != null && products.size() > 0) {
                loader.fragment.setProducts(products);
            } else if(page == 1) {
                loader.fragment.setEmptyView();
            }
        }
        loader.fragment.hideLoader();
    }

    @Override
    public void onFailure(Call<ProductsResponse> call, Throwable t) {
        ProductResultsFragment fragment = loader.fragment;
        fragment.setErrorMessage(fragment.getString(R.string.error_no_internet_connection));
        loader.fragment.hideLoader();
    }
}
