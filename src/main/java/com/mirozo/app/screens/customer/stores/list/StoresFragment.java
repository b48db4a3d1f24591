/*
 * Shows a three-column grid of stores, filtered by category and region and loaded page by page.
 * The first load and each filter change start from id 0 with the top progress bar.
 * StoresScrollListener asks for later pages after the last store's id, shown with a null loading
 * row at the end. StoresPresenter fetches, StoresCallback feeds results back through the
 * StoresView methods, and hasMore gates paging. A store tap asks the presenter for that store's
 * details.
 */
package com.mirozo.app.screens.customer.stores.list;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.customviews.SpacesItemDecoration;
import com.mirozo.app.customviews.GridSpacingItemDecoration;
import com.mirozo.app.customviews.OnRegionSelect;
import com.mirozo.app.customviews.store.categories.CategoriesViewInterface;
import com.mirozo.app.customviews.store.categories.CategoriesWidget;
import com.mirozo.app.region.RegionSelectDialog;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.Region;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.customer.storelist.StoreListCallback;

import java.util.ArrayList;
import java.util.List;

public class StoresFragment extends BaseFragment implements StoresView, CategoriesViewInterface, StoreListCallback, OnRegionSelect {
    /**
     * The same instance the adapter reads, so each change here needs a matching notify call. It
     * holds a null entry while a paging load is in flight.
     */
    List<StoreInfo> stores;
    StoresAdapter adapter;
    RecyclerView recyclerView;
    StoresPresenter presenter;
    /**
     * Categories picked in the categories widget, sent with every stores request.
     */
    List<Long> categoryIds;
    /**
     * Holds at most one id, since onRegionSelect clears it before adding.
     */
    List<Long> regionIds;
    RegionSelectDialog regionDialog;
    CategoriesWidget categoriesWidget;
    ProgressBar loaderView;
    /**
     * Starts true. It is cleared when the scroll listener requests a page, set from the response's
     * has_more, set back to true when a paging load fails, and reset on each filter change.
     */
    boolean hasMore = true;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When the view is created again, the same view is returned with its loaded list, and no
        // new adapter, presenter or request is made.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.stores_list_view, container, false);
        loaderView = rootView.findViewById(R.id.loader_view);
        loaderView.setVisibility(View.GONE);

        categoriesWidget = rootView.findViewById(R.id.categories_view);
        categoriesWidget.setCallback(this);

        recyclerView = rootView.findViewById(R.id.stores_list);
        // Three columns; StoreSpanSizeLookup lets the loading row take all of them.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new StoreSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);

        int spacing_in_pixels = getResources().getDimensionPixelSize(R.dimen.card_list_padding);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacing_in_pixels));
        // The span count 3 here matches the layout manager's column count.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Functions.dpToPx(0, getContext()), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (stores == null) {
            stores = new ArrayList<>();
        }
        adapter = new StoresAdapter(stores, getContext(), this);
        recyclerView.setAdapter(adapter);
        presenter = new StoresPresenter(this, getContext());
        // categoryIds and regionIds must be non-null here; onCreate assigns both.
        Log.d("StoresFragment", "onCreateView: " + categoryIds.toString() + " " + regionIds.toString());
        // lastId 0 asks for the first page, true selects the top progress bar, and the empty list
        // is passed through to mergeStores.
        presenter.loadStores(0, categoryIds, regionIds, true, new ArrayList<>());
        // onLoadMore asks for more only when the list is non-empty, using the last store's id.
        recyclerView.addOnScrollListener(new StoresScrollListener(this, layoutManager));

        setHasOptionsMenu(true);
        return super.setRootView(rootView);
    }

    private void showRegionDialog() {
        final FragmentManager fm = getActivity().getSupportFragmentManager();
        // The dialog is made once and reused on later taps.
        if (regionDialog == null) {
            regionDialog = RegionSelectDialog.getInstance();
        }
        // Shown only if it is neither visible nor already added, so repeated taps don't show it
        // twice.
        if (!regionDialog.isVisible()) {
            regionDialog.setRegionSelectListener(this);
            if (!regionDialog.isAdded()) {
                regionDialog.show(fm, "SelectRegionDialog");
            }
        }
        regionDialog.setRegionSelectListener(this);
    }


    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(MenuItem menu_item) {
        int id = menu_item.getItemId();
        // The filter item opens the region dialog; the item still goes on to the base handler.
        if (id == R.id.menu_filter) {
            showRegionDialog();
        }
        return super.onOptionsItemSelected(menu_item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // New, empty filter lists are created in onCreate.
        categoryIds = new ArrayList<>();
        regionIds = new ArrayList<>();
    }


    @Override
    public void hideLoader() {
        // Removes the null loading row added by showLoader, and notifies its position.
        int position = stores.indexOf(null);
        // remove(null) takes out only the first null and returns false when there is none, so a
        // call without a loading row changes nothing.
        if (stores.remove(null))
            adapter.notifyItemRemoved(position);
    }

    @Override
    public void hideLoaderAtTop() {
        loaderView.setVisibility(View.GONE);
    }

    @Override
    public void setEmptyView() {
    }


    @Override
    public void onCategoryDeselect(Category category) {
        // Each filter change clears the list (and tells the adapter) and resets hasMore before the
        // first page is loaded again.
        stores.clear();
        adapter.notifyDataSetChanged();
        hasMore = true;
        // Long.valueOf makes this remove(Object), so the matching id is removed rather than an
        // element by index.
        categoryIds.remove(Long.valueOf(category.getId()));

        presenter.loadStores(0, categoryIds, regionIds, true, new ArrayList<>());
    }


    @Override
    public void onCategorySelect(Category category) {
        stores.clear();
        adapter.notifyDataSetChanged();
        hasMore = true;
        categoryIds.add(category.getId());
        presenter.loadStores(0, categoryIds, regionIds, true, new ArrayList<>());
    }

    @Override
    public void onRegionSelect(Region selected) {
        regionIds.clear();
        // A new region replaces the previous one rather than being added to it.
        regionIds.add(selected.getId());
        stores.clear();
        adapter.notifyDataSetChanged();
        hasMore = true;
        presenter.loadStores(0, categoryIds, regionIds, true, new ArrayList<>());
    }

    @Override
    public void onStoreClick(String username) {
        presenter.getStoreDetail(username);
    }

    @Override
    public void onStoreselectFromCategory(String username) {
        onStoreClick(username);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void setStores(List<StoreInfo> stores) {
        Log.d("StoresFragment", "setStores: " + stores.size());
        // Appends after any existing entries, including a loading row; StoresCallback then calls
        // hideLoader to take that row out.
        this.stores.addAll(stores);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoader() {
        // A null entry becomes the loading row that spans the whole grid. It is added together
        // with its notify, posted rather than run at once, because this can run from a scroll
        // callback where the RecyclerView should not be changed, and a layout between the two
        // would crash.
        recyclerView.post(new ShowLoaderRunnable(this));
    }

    @Override
    public void showLoaderAtTop() {
        loaderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
