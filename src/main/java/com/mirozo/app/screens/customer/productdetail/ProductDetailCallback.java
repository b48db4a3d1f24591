package com.mirozo.app.screens.customer.productdetail;

import android.util.Log;

import com.mirozo.app.api.products.ProductResponse;

import h.u;

/**
 * Refreshes the product from the server. Failures keep the product that came in with the fragment
 * arguments.
 */
class ProductDetailCallback implements h.d_2<ProductResponse>{
    final ProductDetailPresenter presenter;
    ProductDetailCallback(ProductDetailPresenter presenter) {
        this.presenter = presenter;

    }
    @Override
    public void onResponse(h.b_2<ProductResponse> call, u<ProductResponse> response) {
        if (presenter.fragment.la()) {
            if (response.c()) {
                Log.d("ProductDetailDetailsPre", "onResponse: filldata");

                // The server copy replaces the bundled product before fillData reads it. The text
                // filled in therefore comes from the fresh response.
                presenter.fragment.product = response.a().getData();
                presenter.fragment.fillData();

            }
        }
    }

    @Override
    public void onFailure(h.b_2<ProductResponse> call, Throwable throwable) {

    }
}
