/*
 * Handles the product details reply requested before editing, but only while the fragment is still
 * attached. A successful reply opens the product form with the fetched product and the edit flag
 * carried from loadProductDetails; an error reply shows the parsed server message, and a transport
 * failure shows the no-connection text. Each attached outcome ends by hiding the loading dialog
 * through Functions.
 */
package com.mirozo.app.screens.store.products;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.products.ProductResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProductDetailsCallback implements Callback<ProductResponse> {

    final StoreProductsPresenter presenter;
    final boolean isEditMode;

    ProductDetailsCallback(StoreProductsPresenter presenter, boolean isEditMode) {
        this.presenter = presenter;
        this.isEditMode = isEditMode;
    }

    @Override
    public void onFailure(Call<ProductResponse> call, Throwable t) {
        if (presenter.fragment.isAdded()) {
            presenter.fragment.setErrorMessage(presenter.fragment.getString(R.string.error_no_internet_connection));
            Functions.hideLoadingDialog();
        }
    }

    @Override
    public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
        if (presenter.fragment.isAdded()) {
            if (response.isSuccessful()) {
                presenter.fragment.openProductForm(response.body().getData(), isEditMode);
            } else {
                BaseResponse baseResponse = ErrorUtils.parseError(response);
                presenter.fragment.setErrorMessage(baseResponse.getMessage());
            }

            Functions.hideLoadingDialog();
        }
    }
}
