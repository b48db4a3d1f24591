/*
 * Receives the products reply and passes its products and has-more flag to the loader's fragment,
 * labelled with the first category of the loader's list.
 */
package com.mirozo.app.screens.customer.categoryproducts;

import com.mirozo.app.api.products.ProductResponseData;
import com.mirozo.app.api.products.ProductsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProductsCallback implements Callback<ProductsResponse> {
    final CategoryProductsLoader loader;

    ProductsCallback(CategoryProductsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Call<ProductsResponse> call, Response<ProductsResponse> response) {

        // Non-2xx replies are skipped here, and onFailure does nothing, so in both cases no row is
        // added.
        if (response.isSuccessful()) {

            ProductResponseData data = response.body().getData();
            // get(0) is reached only after loadProducts has checked that the list is non-empty.
            loader.view.addCategoryProducts(data.getProducts(), loader.categories.get(0), data.isHas_more());

        }
    }

    @Override
    public void onFailure(Call<ProductsResponse> call, Throwable t) {

    }
}
