/*
 * Receives the result of a product delete request and reports it to the list screen through the
 * presenter's fragment, then hides the shared loading dialog.
 */
package com.mirozo.app.screens.store.products;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteProductCallback implements Callback<BaseResponse> {

    final StoreProductsPresenter presenter;
    final Product product;

    DeleteProductCallback(StoreProductsPresenter presenter, Product product) {
        this.presenter = presenter;
        this.product = product;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // Everything, including hiding the dialog, is skipped once the fragment is detached, since
        // getString and the view calls need an attached fragment.
        if (presenter.fragment.isAdded()) {
            presenter.fragment.setErrorMessage(presenter.fragment.getString(R.string.error_no_internet_connection));
            Functions.hideLoadingDialog();
        }
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (presenter.fragment.isAdded()) {
            if (response.isSuccessful()) {
                // The success text is the HTTP status message with its first letter capitalised,
                // and the shown row goes before the session cache entry is deleted.
                presenter.fragment.onDeleteSuccess(product, Functions.capitalizeFirstLetter(response.message()));
                presenter.deleteFromCache(product);
            } else {
                BaseResponse baseResponse = ErrorUtils.parseError(response);
                presenter.fragment.setErrorMessage(baseResponse.getMessage());
            }

            Functions.hideLoadingDialog();
        }
    }
}
