/*
 * Receives the full product details requested by ProductDetailPresenter.loadProductDetails. It
 * replaces the fragment's product with the response data and calls fillData, which writes name,
 * description and price into the views.
 */
package com.mirozo.app.screens.customer.productdetail;

import android.util.Log;

import com.mirozo.app.api.products.ProductResponse;

import retrofit2.Response;

class ProductDetailCallback implements retrofit2.Callback<ProductResponse>{
    final ProductDetailPresenter presenter;
    ProductDetailCallback(ProductDetailPresenter presenter) {
        this.presenter = presenter;

    }
    @Override
    public void onResponse(retrofit2.Call<ProductResponse> call, Response<ProductResponse> response) {
        if (presenter.fragment.isAdded()) {
            if (response.isSuccessful()) {
                Log.d("ProductDetailDetailsPre", "onResponse: filldata");

                presenter.fragment.product = response.body().getData();
                presenter.fragment.fillData();

            }
        }
    }

    /**
     * A failed request leaves on screen the product that came in the arguments.
     */
    @Override
    public void onFailure(retrofit2.Call<ProductResponse> call, Throwable throwable) {

    }
}
