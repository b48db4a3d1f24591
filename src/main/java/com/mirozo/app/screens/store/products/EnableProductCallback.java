/*
 * Applies the result of an enable request to the product the menu acted on, then redraws its row
 * through updateProduct and dismisses the fragment's progress dialog; a transport failure leaves
 * the product unchanged and shows the no-connection text.
 */
package com.mirozo.app.screens.store.products;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.generated_dao.Product;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EnableProductCallback implements Callback<BaseResponse> {

    final StoreProductsPresenter presenter;
    final Product product;

    EnableProductCallback(StoreProductsPresenter presenter, Product product) {
        this.presenter = presenter;
        this.product = product;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        presenter.fragment.setErrorMessage(presenter.fragment.getString(R.string.error_no_internet_connection));
        presenter.fragment.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (response.isSuccessful()) {
            product.setIs_enabled(true);
        } else {
            // The enable action is only offered for disabled products, so an error reply puts the
            // flag back to disabled.
            product.setIs_enabled(false);
        }
        presenter.fragment.updateProduct(product);
        presenter.fragment.dismissProgressDialog();
    }
}
