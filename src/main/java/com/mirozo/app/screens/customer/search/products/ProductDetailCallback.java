/*
 * Handles the product-detail request started by ProductSearchLoader.loadProductDetails. On success
 * it opens the product screen; on an HTTP error it shows the message parsed from the error body;
 * on a network failure it shows the no-connection text. Each outcome hides the loading dialog that
 * the request showed, but only while the fragment is still added, because the fragment's methods
 * need its context.
 */
package com.mirozo.app.screens.customer.search.products;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.products.ProductResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProductDetailCallback implements Callback<ProductResponse> {
    final ProductSearchLoader loader;

    ProductDetailCallback(ProductSearchLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Call<ProductResponse> call, Response<ProductResponse> resp) {
        // When loader.fragment.isAdded() is false, everything is skipped, including hiding the loading
        // dialog.
        if(loader.fragment.isAdded()) {
            if(resp.isSuccessful()) {
                loader.fragment.openProduct(resp.body().getData());
            } else {
                BaseResponse errRes = ErrorUtils.parseError(resp);
                loader.fragment.setErrorMessage(errRes.getMessage());
            }
            Functions.hideLoadingDialog();
        }
    }

    @Override
    public void onFailure(Call<ProductResponse> call, Throwable t) {
        if(loader.fragment.isAdded()) {
            loader.fragment.setErrorMessage(loader.fragment.getString(R.string.error_no_internet_connection));
            Functions.hideLoadingDialog();
        }
    }
}
