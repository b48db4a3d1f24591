/*
 * Handles the reply to the add-to-wish-list request. On success it records a WishListItem holding
 * only the product id in the session, which the loop in onCreateView reads to pick the selected
 * icon. It then tells the fragment, which shows a snackbar with the product name from the response
 * and switches the icon. Error statuses are parsed and shown as a dialog, and network failures as
 * a no-connection message.
 */
package com.mirozo.app.screens.customer.productdetail;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.products.actions.ProductActionResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.generated_dao.WishListItem;
import com.mirozo.app.helpers.ErrorUtils;

import retrofit2.Response;

class WishListCallback implements retrofit2.Callback<ProductActionResponse>{
    final ProductDetailPresenter presenter;
    /**
     * Kept because the id stored in the session comes from this product, not from the response.
     */
    final Product product;
    WishListCallback(ProductDetailPresenter presenter,Product product) {
        this.presenter = presenter;
        this.product=product;
    }
    @Override
    public void onFailure(retrofit2.Call<ProductActionResponse> call, Throwable throwable) {
        if (presenter.fragment.isAdded()) {
            presenter.fragment.setErrorMessage(presenter.fragment.getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void onResponse(retrofit2.Call<ProductActionResponse> call, Response<ProductActionResponse> response) {
        if (presenter.fragment.isAdded()) {
            if (response.isSuccessful()) {
                WishListItem wishListItem = new WishListItem();
                wishListItem.setProduct_id(product.getId());
                SessionManager.getInstance().addWishListItem(wishListItem);
                presenter.fragment.onAddToWishListSucceeded(response.body().getData().getProduct().getName());
            } else {
                BaseResponse error = ErrorUtils.parseError(response);

                presenter.fragment.setErrorMessage(error.getMessage());
            }
        }
    }
}
