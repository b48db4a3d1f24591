/*
 * Shows paged store search results and reacts to taps on them. onCreate reads the query argument
 * and builds the presenter and the stores list; onCreateView wires the list, adapter and scroll
 * listener and requests page 1. SearchStoresCallback appends each page into stores through
 * setStores, and the adapter reads that same list object, so it is changed in place rather than
 * replaced. A tap asks the presenter for the store's detail, and the reply opens
 * SearchResultItemActivity.
 */
package com.mirozo.app.screens.customer.search.results;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.customviews.DividerItemDecoration;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.customer.search.SearchResultItemActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * presenter and stores are created in onCreate; onCreateView uses both, so onCreate has to run first.
 */
public class SearchResultsFragment extends BaseFragment implements StoreSearchListener {

    /**
     * Keeps this empty value when the fragment has no arguments; otherwise onCreate overwrites it
     * with the SearchQueryBundle argument.
     */
    String query = "";
    /**
     * Last requested page: LoadMoreScrollListener increments it before each further request, and
     * onRestoreState sets it back to 1.
     */
    int page = 1;
    /**
     * Defaults to false until the first response or onRestoreState sets it.
     */
    boolean hasMore;
    RecyclerView resultsList;
    List<StoreInfo> stores;
    StoreResultsAdapter adapter;
    SearchPresenter presenter;
    ProgressBar loader;
    RelativeLayout emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.search_result_screen, container, false);
        resultsList = v.findViewById(R.id.products_result_list);
        loader = v.findViewById(R.id.search_loader);
        emptyView = v.findViewById(R.id.empty_view_container);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        resultsList.setLayoutManager(linearLayoutManager);
        resultsList.setItemAnimator(new DefaultItemAnimator());
        resultsList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        // The adapter keeps this exact list, so stores appended by setStores appear after
        // notifyDataSetChanged.
        adapter = new StoreResultsAdapter(stores, this);
        resultsList.setAdapter(adapter);

        presenter.loadStores(1);

        resultsList.addOnScrollListener(new LoadMoreScrollListener(this, linearLayoutManager));

        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            query = getArguments().getString("SearchQueryBundle");

        presenter = new SearchPresenter(this, query);
        stores = new ArrayList<>();
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        super.onRestoreState(savedState);
        // This local query only reaches the presenter; the fragment's query field keeps its old
        // value.
        String query = savedState.getString("query");

        presenter.setQuery(query);
        stores.clear();
        adapter.notifyDataSetChanged();

        // Paging restarts from page 1, and hasMore is set true so scrolling can request more
        // before the first response arrives.
        page = 1;
        hasMore = true;
        presenter.loadStores(page);
    }

    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void openStoreDetail(StoreInfo storeInfo) {
        Intent searchIntent = new Intent(getContext(), SearchResultItemActivity.class);
        // The detail activity receives the Screen value 1 and the fetched store under
        // store_detail_bundle.
        searchIntent.putExtra("Screen", 1);
        searchIntent.putExtra("store_detail_bundle", storeInfo);
        getActivity().startActivity(searchIntent);
    }

    public void setEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        Functions.showDialog(getContext(), errorMessage);
        // The list loader is hidden here too, so any error shown through this method also clears
        // the first-page loader.
        loader.setVisibility(View.GONE);
    }

    /**
     * Appends rather than replaces, so each page adds to earlier ones; SearchStoresCallback only
     * calls this with a non-empty page, which is why the empty view is hidden.
     */
    public void setStores(List<StoreInfo> stores) {
        emptyView.setVisibility(View.GONE);
        this.stores.addAll(stores);
        adapter.notifyDataSetChanged();
    }

    public void showLoader() {
        loader.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        loader.setVisibility(View.GONE);
    }

    /**
     * Called through StoreClickListener; the full store is fetched again by username instead of
     * using the list item.
     */
    public void onStoreSelected(StoreInfo store) {
        presenter.loadStoreDetail(store.getUsername());
    }
}
