/*
 * Issues the two network calls behind the results screen, a paged store search and a single-store
 * detail lookup, and hands each to a callback that writes back into the fragment. The query kept
 * here can be replaced by setQuery before the next page is requested.
 */
package com.mirozo.app.screens.customer.search.results;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.search.SearchStores;
import com.mirozo.app.api.store.storedetail.GetStoreDetail;
import com.mirozo.app.helpers.Functions;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter {
    SearchResultsFragment view;
    private String query;

    public SearchPresenter(SearchResultsFragment view, String query) {
        this.view = view;
        this.query = query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void loadStores(int page) {
        // Only the first page shows the loader; later pages load below the list that is already
        // shown.
        if (page == 1) view.showLoader();
        view.hideEmptyView();

        List<String> fields = new ArrayList<>();
        fields.add("id");
        fields.add("name");
        fields.add("username");
        fields.add("picture");
        fields.add("products_count");
        fields.add("categories");

        // Each call gets its own callback carrying its page number, so the response is judged
        // against the page it was made for.
        MyRetrofitInterceptor.create(SearchStores.class).searchStores(query, page, fields)
                .enqueue(new SearchStoresCallback(this, page));
    }

    public void loadStoreDetail(String username) {
        Functions.showProgressDialog(view.getContext(), true);

        // The progress dialog opened above is closed by StoreDetailCallback on success, on error
        // and on network failure.
        MyRetrofitInterceptor.create(GetStoreDetail.class).getStoreDetail(Functions.getAccessToken(), username)
                .enqueue(new StoreDetailCallback(this));
    }
}
