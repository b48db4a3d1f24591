package com.mirozo.app.screens.customer.search.products;

import com.mirozo.app.R;
import com.mirozo.app.api.products.ProductsResponse;
import com.mirozo.app.generated_dao.Product;

import h.b_2;
import h.d_2;
import h.u;

import java.util.List;

/**
 * Handles one page of search results; page separates the first page from later ones.
 */
class ProductsPageCallback implements d_2<ProductsResponse> {

    final ProductSearchLoader loader;
    final int page;

    ProductsPageCallback(ProductSearchLoader loader, int page) {
        this.loader = loader;
        this.page = page;
    }

    @Override
    public void onResponse(b_2<ProductsResponse> call, u<ProductsResponse> resp) {
        // When resp.c() is false, the only effect is hiding the loader.
        if (resp.c()) {
            List<Product> products = resp.a().getData().getProducts();
            loader.fragment.hasMore = resp.a().getData().isHas_more();
            // An empty page after the first only updates hasMore; the empty view appears only for
            // page 1.
            if (products != null && products.size() > 0) {
                loader.fragment.setProducts(products);
            } else if(page == 1) {
                loader.fragment.setEmptyView();
            }
        }
        // Runs on every response so the progress bar never stays visible.
        loader.fragment.hideLoader();
    }

    @Override
    public void onFailure(b_2<ProductsResponse> call, Throwable t) {
        ProductResultsFragment fragment = loader.fragment;
        fragment.setErrorMessage(fragment.j(R.string.error_no_internet_connection));
        loader.fragment.hideLoader();
    }
}
