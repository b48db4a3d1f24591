/*
 * Completes the move-all-to-cart request that the presenter sends for the selected items. Either
 * outcome first calls Functions.hideLoadingDialog. On success the fragment shows the server's
 * message and drops the moved items from its list, and then each item is removed from the session
 * cache by id. A network failure shows the no-connection dialog, and an error response shows the
 * parsed message.
 */
package com.mirozo.app.screens.customer.wishlist;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.WishListItem;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

class MoveAllToCartCallback implements Callback<BaseResponse> {
    final WishListPresenter presenter;
    /**
     * The raw list is cast back to WishListItem in the loop below.
     */
    final List items;

    MoveAllToCartCallback(WishListPresenter presenter, List items) {
        this.presenter = presenter;
        this.items = items;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        Functions.hideLoadingDialog();
        Functions.showDialog(
                presenter.fragment.getContext(),
                presenter.fragment.getString(R.string.error_no_internet_connection));
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        Functions.hideLoadingDialog();
        if (response.isSuccessful()) {
            BaseResponse responseMsg = response.body();
            presenter.fragment.onItemsRemoved(responseMsg.getMessage(), this.items);
            // This runs after the fragment update and removes one cache entry per moved item,
            // matched by id.
            for (WishListItem item: (List<WishListItem>) items) {
                SessionManager.getInstance().removeWishListItem(item.getId());
            }
        } else {
            BaseResponse error = ErrorUtils.parseError(response);
            presenter.fragment.setErrorMessage(error.getMessage());
        }
    }
}
