/*
 * Applies one page of search results to the fragment: it records whether more pages exist, appends
 * any stores, and shows the empty view only when the first page comes back empty. A network
 * failure shows a no-connection message instead.
 */
package com.mirozo.app.screens.customer.search.results;

import com.mirozo.app.R;
import com.mirozo.app.api.store.StoresResponse;
import com.mirozo.app.generated_dao.StoreInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

class SearchStoresCallback implements Callback<StoresResponse> {
    final SearchPresenter presenter;
    final int page;

    SearchStoresCallback(SearchPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onFailure(Call<StoresResponse> call, Throwable t) {
        presenter.view.setErrorMessage(presenter.view.getString(R.string.error_no_internet_connection));
        presenter.view.hideLoader();
    }

    @Override
    public void onResponse(Call<StoresResponse> call, Response<StoresResponse> response) {
        if (response.isSuccessful()) {
            List<StoreInfo> stores = response.body().getData().getStores();
            presenter.view.hasMore = response.body().getData().isHas_more();

            // An empty later page leaves the current list unchanged; only an empty page 1 means
            // there are no results at all.
            if (stores != null && stores.size() > 0)
                presenter.view.setStores(stores);
            else if (page == 1)
                presenter.view.setEmptyView();
        }
        // The loader is hidden whether or not the response was successful; an unsuccessful
        // response changes nothing else.
        presenter.view.hideLoader();
    }
}
