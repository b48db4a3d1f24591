/*
 * Sends the fragment's network requests through Retrofit services created by
 * MyRetrofitInterceptor: paged product searches for the current query, and the details of a single
 * product. Results come back asynchronously through ProductsPageCallback and
 * ProductDetailCallback, which reach the fragment through this loader. setQuery affects only the
 * page loads that follow it.
 */
package com.mirozo.app.screens.customer.search.products;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.products.GetProducts;
import com.mirozo.app.api.search.SearchProducts;
import com.mirozo.app.helpers.Functions;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchLoader {

    String query;
    ProductResultsFragment fragment;

    public ProductSearchLoader(ProductResultsFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    public void loadPage(int page) {
        // Only the first page shows the progress bar; later pages load without it, although every
        // page hides the empty view.
        if (page == 1) {
            fragment.showLoader();
        }
        fragment.hideEmptyView();
        List<String> fields = new ArrayList<>();
        fields.add("id");
        fields.add("name");
        fields.add("base_price");
        fields.add("final_price");
        fields.add("sale");
        fields.add("description");
        fields.add("orders_count");
        MyRetrofitInterceptor.create(SearchProducts.class).searchProducts(query, page, fields).enqueue(new ProductsPageCallback(this, page));
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void loadProductDetails(Long id) {
        Functions.showProgressDialog(fragment.getContext(), true);
        MyRetrofitInterceptor.create(GetProducts.class).getProductDetails(id).enqueue(new ProductDetailCallback(this));
    }
}
