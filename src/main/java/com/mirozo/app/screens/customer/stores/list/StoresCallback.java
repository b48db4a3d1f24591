/*
 * Completes one stores request made by StoresPresenter.loadStores. A success updates hasMore from
 * the server and appends any returned stores to the fragment, while an error body or transport
 * failure is shown as a message. clearList tells which loader the request showed, the top progress
 * bar or the null row at the end, and that loader is hidden in every path.
 */
package com.mirozo.app.screens.customer.stores.list;

import android.util.Log;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.store.StoresResponse;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

class StoresCallback implements Callback<StoresResponse> {
    final StoresPresenter presenter;
    /**
     * Passed unchanged to mergeStores.
     */
    final List<Category> categories;
    /**
     * True for a first-page load shown with the top loader, false for a paging load.
     */
    final boolean clearList;

    StoresCallback(StoresPresenter presenter, List<Category> categories, boolean clearList) {
        this.presenter = presenter;
        this.categories = categories;
        this.clearList = clearList;
    }

    @Override
    public void onFailure(Call<StoresResponse> call, Throwable t) {
        // On failure the loader that was shown is hidden; a failed paging load lets the next scroll
        // ask for the page again.
        presenter.view.setErrorMessage(presenter.context.getString(R.string.error_no_internet_connection));
        if (clearList) {
            presenter.view.hideLoaderAtTop();
        } else {
            presenter.view.hideLoader();
            presenter.view.setHasMore(true);
        }
    }


    @Override
    public void onResponse(Call<StoresResponse> call, Response<StoresResponse> response) {
        if (response.isSuccessful()) {
            // When has_more is false the scroll listener stops asking for pages.
            presenter.view.setHasMore(response.body().getData().isHas_more());
            List<StoreInfo> stores = response.body().getData().getStores();
            Log.d("StoresPresenter", "onResponse: size" + (stores != null ? stores.size() : 0) + " ----" + stores);
            // An empty or null list adds nothing, but the loader below is still hidden.
            if (stores != null && stores.size() > 0) {
                presenter.mergeStores(categories, stores);
                presenter.view.setStores(stores);
            }
        } else {
            BaseResponse errorMessage = ErrorUtils.parseError(response);
            presenter.view.setErrorMessage(errorMessage.getMessage());
        }
        if (clearList) {
            presenter.view.hideLoaderAtTop();
        } else presenter.view.hideLoader();
    }
}
