package com.mirozo.app.screens.customer.search.products;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.products.ProductResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import h.b_2;
import h.d_2;
import h.u;

/**
 * Opens the detail screen when full product data arrives, or shows the returned error message.
 */
class ProductDetailCallback implements d_2<ProductResponse> {
    final ProductSearchLoader loader;

    ProductDetailCallback(ProductSearchLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(b_2<ProductResponse> call, u<ProductResponse> resp) {
        // When loader.fragment.la() is false, everything is skipped, including hiding the loading
        // dialog.
        if(loader.fragment.la()) {
            if(resp.c()) {
                loader.fragment.openProduct(resp.a().getData());
            } else {
                // The error body is parsed to get its message text.
                BaseResponse errRes = ErrorUtils.parseError(resp);
                loader.fragment.setErrorMessage(errRes.getMessage());
            }
            Functions.hideLoadingDialog();
        }
    }

    @Override
    public void onFailure(b_2<ProductResponse> call, Throwable t) {
        if(loader.fragment.la()) {
            loader.fragment.setErrorMessage(loader.fragment.j(R.string.error_no_internet_connection));
            Functions.hideLoadingDialog();
        }
    }
}
