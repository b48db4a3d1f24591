/*
 * Receives the result of the wish-list fetch that the presenter queues, and updates the fragment
 * from it. Both outcomes first dismiss the progress dialog the fragment opened when it started
 * loading. A successful body either replaces the adapter's items or switches to the empty view,
 * and its list is then passed to the session cache, which the fragment reads in onCreate. An error
 * response is parsed into a message for the screen.
 */
package com.mirozo.app.screens.customer.wishlist;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.wishlist.WishListResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.WishListItem;
import com.mirozo.app.helpers.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

class FetchWishListCallback implements Callback<WishListResponse> {
    final WishListPresenter presenter;

    FetchWishListCallback(WishListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<WishListResponse> call, Throwable t) {
        // Without a connection the loading dialog goes and the no-connection message shows over
        // the cached list.
        presenter.fragment.dismissProgressDialog();
        System.out.println("failure "+call.toString());
        // getString needs an attached fragment, so the message is skipped once the fragment is
        // detached.
        if (presenter.fragment.isAdded()) {
            presenter.fragment.setErrorMessage(presenter.fragment.getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void onResponse(Call<WishListResponse> call, Response<WishListResponse> response) {
        presenter.fragment.dismissProgressDialog();
        if(response.isSuccessful()){
            List<WishListItem> items = response.body().getWishListItems();
            // A null list and an empty list both show the empty view instead of the rows.
            if (items != null && items.size() > 0){
                presenter.fragment.setItems(items);
            } else {
                presenter.fragment.setEmptyView();
            }
            // The server's list is passed to the session cache on both branches, even when it is
            // empty or null.
            SessionManager.getInstance().saveWishListItems(items);
        } else {
            BaseResponse error = ErrorUtils.parseError(response);
            presenter.fragment.setErrorMessage(error.getMessage());
        }
    }
}
