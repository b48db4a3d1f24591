/*
 * Shows all session categories in a three-column grid, each with the stores that belong to it. On
 * creation it builds one empty CategoryStores group per category, asks StoresPresenter to load
 * stores, and sets up CategoriesAdapter. The presenter later calls setStores, which sorts the
 * results into the groups and refreshes the grid. Selection and store-pick events are passed on to
 * the callback from setCallback, so it must be set before they occur. Tapping a category cell
 * opens CategoriesStore with that category's stores as an intent extra.
 */
package com.mirozo.app.customviews.store.categories;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.CategoryStores;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.new_Saleh.CategoriesStore;
import com.mirozo.app.screens.customer.stores.list.StoresView;
import com.mirozo.app.screens.customer.stores.list.StoresPresenter;
import com.mirozo.app.screens.mutual.verification.PhoneVerifiedListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoriesWidget extends LinearLayout implements CategoriesViewInterface, StoresView {

    RecyclerView categories_list;
    CategoriesAdapter adapter;
    List<Category> selectCategories;
    StoresPresenter presenter;
    List<Category> categories;
    List<Long> categories_ids;
    List<Long> region_ids;
    List<CategoryStores> categoryStores;
    private static final String TAG = "CategoriesWidget";

    private CategoriesViewInterface callback;

    public CategoriesWidget(Context context) {
        super(context);
        init(context, null);
    }

    public CategoriesWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LinearLayout.inflate(context, R.layout.categories_widget, this);
        categories_ids = new ArrayList<>();
        region_ids = new ArrayList<>();
        categoryStores = new ArrayList<>();
        categories_list = findViewById(R.id.categories_list);
        // Three columns, so the categories are laid out in rows of three.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        categories_list.setLayoutManager(layoutManager);
        categories_list.setItemAnimator(new DefaultItemAnimator());
        selectCategories = new ArrayList<>();
        categories = SessionManager.getInstance().getCategories();
        // One group per session category, in the same order, so grid positions match the category
        // list.
        for (int i = 0; i < categories.size(); i++) {
            categoryStores.add(new CategoryStores(categories.get(i), new ArrayList<StoreInfo>()));
        }
        presenter = new StoresPresenter(this, context);
        Log.d(TAG, "onCreateView: " + categories_ids.toString() + " " + region_ids.toString());
        // Both id lists are still empty when this first load is requested.
        presenter.loadStores(0L, categories_ids, region_ids, true, categories);
        adapter = new CategoriesAdapter(categories, selectCategories, categoryStores, this);
        categories_list.setAdapter(adapter);
        adapter.setListener(new CategoriesAdapter.OnClickCarListener() {
            @Override
            public void CategoryStores(List<StoreInfo> stores) {
                Intent intent_categorystore = new Intent(getContext(), CategoriesStore.class);
                Log.d("TAG", "sss : " + stores);
                // The cast relies on the group's list being an ArrayList, as each group is created
                // in init.
                intent_categorystore.putExtra("StoreInfo", (Serializable) stores);
                getContext().startActivity(intent_categorystore);
            }
        });

    }

    public void setCallback(CategoriesViewInterface callback) {
        this.callback = callback;
    }

    @Override
    public void showLoaderAtTop() {

    }

    @Override
    public void hideLoaderAtTop() {

    }

    public void showProgressDialog(boolean cancelable) {

    }

    public void hideProgressDialog() {

    }

    @Override
    public void onCategorySelect(Category category) {
        // Every cell is redrawn after the add. The callback must already be set through
        // setCallback.
        this.selectCategories.add(category);
        adapter.notifyDataSetChanged();
        this.callback.onCategorySelect(category);
    }

    @Override
    public void openStoreDetail(StoreInfo store) {

    }

    @Override
    public void onCustomerSignIn() {

    }

    @Override
    public void onStoreSignIn() {

    }

    @Override
    public void onStoreClick(String username) {
        // Passes the store lookup to the presenter.
        presenter.getStoreDetail(username);
    }

    @Override
    public void showLoader() {

    }

    @Override
    public void hideLoader() {

    }

    @Override
    public void setErrorMessage(String errorMessage) {

    }

    @Override
    public void setEmptyView() {

    }

    public boolean isCustomerSignedIn() {
        return false;
    }

    public boolean isPhoneNumberVerified(PhoneVerifiedListener listener) {
        return false;
    }


    @Override
    public void onCategoryDeselect(Category category) {
        // Removes only the first entry equal to the given category, then redraws every cell.
        this.selectCategories.remove(category);
        adapter.notifyDataSetChanged();
        this.callback.onCategoryDeselect(category);
    }

    // Each store is grouped under its first category
    @Override
    public void setStores(List<StoreInfo> stores) {
        // Each store is checked against every group, and results are added to the groups' existing
        // lists. Example: a store whose first category has id 5 lands in the group whose category
        // id is 5.
        for (int i = 0; i < categoryStores.size(); i++) {
            for (int j = 0; j < stores.size(); j++) {
                if (categoryStores.get(i).getCategory().getId() == stores.get(j).getCategories().get(0).getId()) {
                    categoryStores.get(i).getStoreInfos().add(stores.get(j));

                }
            }

        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void setHasMore(boolean hasMore) {

    }

    @Override
    public void onStoreselectFromCategory(String username) {
        // Passes a store picked inside a category cell, reported by CategoriesAdapter, on to the
        // outer callback.
        callback.onStoreselectFromCategory(username);
    }


}
