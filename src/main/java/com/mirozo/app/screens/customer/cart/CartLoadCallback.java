package com.mirozo.app.screens.customer.cart;

import android.util.Log;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.shoppingcart.ShoppingCartResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.helpers.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the cart fetch: caches and shows the items, shows the empty view, or shows the server's
 * error message or the no-connection message.
 */
class CartLoadCallback implements Callback<ShoppingCartResponse> {
    final CartPresenter presenter;

    CartLoadCallback(CartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ShoppingCartResponse> call, Response<ShoppingCartResponse> response) {
        if (response.isSuccessful()) {
            // Null data is treated as an empty cart. An empty list still goes through setItems.
            if (response.body().getData() != null) {
                Log.d("MyCartPresenter", "onResponse: item added");
                // The cache is written before the list is shown, so the session and the screen
                // hold the same list.
                SessionManager.getInstance().saveShoppingCartItems(response.body().getData());
                presenter.view.setItems(response.body().getData());
            } else {
                presenter.view.setEmptyView();
            }
        } else {
            // On a non-2xx response the message is parsed from the error body.
            BaseResponse baseResponse = ErrorUtils.parseError(response);
            presenter.view.showMessage(baseResponse.getMessage());
        }
    }

    @Override
    public void onFailure(Call<ShoppingCartResponse> call, Throwable t) {
        // Without a connection the cached items stay listed, with the no-connection message.
        if (presenter.view.isAdded()) {
            presenter.view.showMessage(presenter.view.getString(R.string.error_no_internet_connection));
        }
    }
}
