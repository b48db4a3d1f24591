package com.mirozo.app.screens.customer.productdetail;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.products.actions.ProductActionResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.generated_dao.WishListItem;
import com.mirozo.app.helpers.ErrorUtils;

import h.u;

/**
 * Handles the add-to-wishlist reply for one product. The product is kept so its id can be stored
 * in the local session.
 */
class WishListCallback implements h.d_2<ProductActionResponse>{
    final ProductDetailPresenter presenter;
    final Product product;
    WishListCallback(ProductDetailPresenter presenter,Product product) {
        this.presenter = presenter;
        this.product=product;
    }
    @Override
    public void onFailure(h.b_2<ProductActionResponse> call, Throwable throwable) {
        if (presenter.fragment.la()) {
            presenter.fragment.setErrorMessage(presenter.fragment.j(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void onResponse(h.b_2<ProductActionResponse> call, u<ProductActionResponse> response) {
        if (presenter.fragment.la()) {
            if (response.c()) {
                // The local wishlist entry holds only the product id. The fragment compares
                // product ids against these entries to choose the selected icon.
                WishListItem wishListItem = new WishListItem();
                wishListItem.setProduct_id(product.getId());
                SessionManager.getInstance().addWishListItem(wishListItem);
                // The name shown comes from the server reply, not from the stored product.
                presenter.fragment.onAddToWishListSucceeded(response.a().getData().getProduct().getName());
            } else {
                BaseResponse error = ErrorUtils.parseError(response);

                presenter.fragment.setErrorMessage(error.getMessage());
            }
        }
    }
}
