/*
 * Completes the removal request for one cart item. On success the fragment updates with the
 * server's message, and then the item is deleted from the session's cart store. A rejected reply
 * shows the parsed error message and a failed call shows the no-connection message; in both cases
 * the item stays listed.
 */
package com.mirozo.app.screens.customer.cart;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.ShoppingCart;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Finishes removing one item. The dialog shown by removeFromCart is hidden on every outcome.
 */
class RemoveFromCartCallback implements Callback<BaseResponse> {
    final CartPresenter presenter;
    final ShoppingCart item;

    RemoveFromCartCallback(CartPresenter presenter, ShoppingCart item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        Functions.hideLoadingDialog();
        presenter.view.showMessage(presenter.view.getString(R.string.error_no_internet_connection));
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

        Functions.hideLoadingDialog();
        if (response.isSuccessful()) {
            // The view is updated before the session store, and both use the item this callback
            // was built with.
            presenter.view.onRemoveSucceeded(response.body().getMessage(), item);
            SessionManager.getInstance().removeShoppingCartItem(item.getId());
        } else {
            BaseResponse baseResponse = ErrorUtils.parseError(response);
            presenter.view.showMessage(baseResponse.getMessage());
        }
    }
}
