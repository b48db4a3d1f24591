/*
 * Completes the remove-from-wishlist request that the presenter sends from the row menu's remove
 * action. Every outcome first calls Functions.hideLoadingDialog. On success the fragment shows the
 * server message and drops the item from its list and selection, and the item is then removed from
 * the session cache by id. A network failure shows a no-connection dialog, and an error response
 * shows the parsed message.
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

class RemoveItemCallback implements Callback<BaseResponse> {
    final WishListPresenter presenter;
    final WishListItem item;

    RemoveItemCallback(WishListPresenter presenter, WishListItem item) {
        this.presenter = presenter;
        this.item = item;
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
            presenter.fragment.onItemRemoved(responseMsg.getMessage(), item);
            // The cache is changed only after the server confirms the delete, so the local copy
            // follows the server.
            SessionManager.getInstance().removeWishListItem(item.getId());
        } else {
            BaseResponse error = ErrorUtils.parseError(response);
            presenter.fragment.setErrorMessage(error.getMessage());
        }
    }
}
