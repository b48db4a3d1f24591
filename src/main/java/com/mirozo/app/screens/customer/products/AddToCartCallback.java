/*
 * Handles the reply to the add-to-cart request that ProductActions.addToCart sends, and reports to
 * that ProductActions' view. A network failure shows the no-connection string. A successful status
 * passes the body's message to onAddToCartSucceeded. Any other status is parsed by ErrorUtils, and
 * its message is shown as an error.
 */
package com.mirozo.app.screens.customer.products;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.products.actions.ProductActionResponse;
import com.mirozo.app.helpers.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddToCartCallback implements Callback<ProductActionResponse> {
    final ProductActions actions;

    AddToCartCallback(ProductActions actions) {
        this.actions = actions;
    }

    @Override
    public void onFailure(Call<ProductActionResponse> call, Throwable t) {
        actions.view.setErrorMessage(actions.context.getString(R.string.error_no_internet_connection));
    }

    @Override
    public void onResponse(Call<ProductActionResponse> call, Response<ProductActionResponse> response) {
        if (response.isSuccessful()) {
            actions.view.onAddToCartSucceeded(response.body().getMessage());
        } else {
            BaseResponse errorResponse = ErrorUtils.parseError(response);
            actions.view.setErrorMessage(errorResponse.getMessage());
        }
    }
}
