/*
 * Shows a horizontal list of categories, each row holding that category's stores. On creation it
 * reads the categories from SessionManager, makes one empty CategoryStores bucket per category and
 * asks StoresPresenter to load stores. When setStores delivers them, each store is added to the
 * bucket of its first category and the adapter is refreshed. Tapping a row opens CategoriesStore
 * through StoreListLauncher. Category select/deselect and store-select events are passed on to
 * callback, so setCallback must be called before any of them arrive.
 */
package com.mirozo.app.new_Saleh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.customviews.store.categories.CategoriesViewInterface;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.CategoryStores;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.screens.customer.stores.list.StoresPresenter;
import com.mirozo.app.screens.customer.stores.list.StoresView;

import java.util.ArrayList;
import java.util.List;

public class CategoriesWidget2 extends LinearLayout implements
        CategoriesViewInterface
        , StoresView
{

    /**
     * Null until setCallback is called. onCategorySelect, onCategoryDeselect and
     * onStoreselectFromCategory all call it directly.
     */
    private CategoriesViewInterface callback;
    RecyclerView categoriesView;
    List<Category> categories;
    List<Category> selectedCategories;
    CategoriesAdapter adapter;
    StoresPresenter presenter;

    List<CategoryStores>  categoryStores;
    /**
     * Passed to loadStores as an empty list; nothing in this class adds to either list.
     */
    List<Long> categoryIds;
    List<Long> regionIds;



    /**
     * Code-built widgets pass null attributes to initView.
     */
    public CategoriesWidget2(Context context) {
        super(context);

        initView(context, null);
    }

    private void initView(final Context context, AttributeSet attrs) {
        inflate(context, R.layout.categories_widget2, this);

        // These lists must exist before the bucket loop and before loadStores, because setStores
        // appends into categoryStores.
        categoryIds = new ArrayList<>();
        regionIds = new ArrayList<>();
        categoryStores = new ArrayList<>();

        categoriesView = findViewById(R.id.categories_list2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        categoriesView.setLayoutManager(linearLayoutManager);
        categoriesView.setItemAnimator(new DefaultItemAnimator());


        selectedCategories = new ArrayList<>();

        categories = SessionManager.getInstance().getCategories();


        // One bucket per category, in the session's category order, so rows appear in that same
        // order.
        for (int i = 0; i < categories.size(); i++) {
            categoryStores.add(new CategoryStores(categories.get(i), new ArrayList<StoreInfo>()));
        }
        presenter = new StoresPresenter(this, context);

        Log.d("CategoriesWidget", "onCreateView: "+categoryIds.toString()+" "+regionIds.toString());
        // Loads with empty category and region id lists. Results arrive later in setStores and fill
        // the buckets.
        presenter.loadStores(0L, categoryIds, regionIds, true, categories);

        // The adapter shares the same categoryStores list that setStores fills.
        adapter = new CategoriesAdapter(categories, selectedCategories, categoryStores, CategoriesWidget2.this);


        categoriesView.setAdapter(adapter);
        // A row tap starts CategoriesStore with that row's stores.
        adapter.setListener(new StoreListLauncher(this));
    }

    @Override
    public void onCategoryDeselect(Category category) {
        // Removes the first entry equal to the category; if none matches, the list is unchanged
        // and the refresh and callback still run.
        selectedCategories.remove(category);
        adapter.notifyDataSetChanged();
        callback.onCategoryDeselect(category);
    }

    @Override
    public void onCategorySelect(Category category) {
        // No duplicate check, so selecting the same category twice adds it twice.
        selectedCategories.add(category);
        adapter.notifyDataSetChanged();
        callback.onCategorySelect(category);
    }

    @Override
    public void onStoreselectFromCategory(String storeId) {
        callback.onStoreselectFromCategory(storeId);
    }

    @Override
    public void onCustomerSignIn() {

    }

    @Override
    public void hideLoaderAtTop() {

    }

    @Override
    public void onStoreSignIn() {

    }

    @Override
    public void openStoreDetail(StoreInfo storeInfo) {

    }

    @Override
    public void setErrorMessage(String message) {

    }

    @Override
    public void hideLoader() {

    }

    @Override
    public void setEmptyView() {

    }

    @Override
    public void setHasMore(boolean hasMore) {

    }

    @Override
    public void showLoader() {

    }

    @Override
    public void showLoaderAtTop() {

    }

    @Override
    public void onStoreClick(String id) {
        // Asks the presenter to fetch the detail of the store with this id.
        presenter.getStoreDetail(id);
    }

    /**
     * Constructor used when the widget is inflated from XML.
     */
    public CategoriesWidget2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public void setCallback(CategoriesViewInterface callback) {
        this.callback = callback;
    }

    @Override
    public void setStores(List<StoreInfo> result) {
        // Sort each store into the list of its first category
        for (int i = 0; i < categoryStores.size(); i++) {
            // Every bucket is checked against every store. Lists are not cleared first, so a
            // second setStores call appends to the stores already present.
            for (int j = 0; j < result.size(); j++) {
                // Only a store's first category counts. For example, with buckets for ids 1 and 2,
                // a store listing categories [2, 1] lands only in bucket 2.
                if(categoryStores.get(i).getCategory().getId() == result.get(j).getCategories().get(0).getId()) {
                    categoryStores.get(i).getStoreInfos().add(result.get(j));
                }
            }
        }
        // Rebinds every row, which gives each row a new nested adapter over its filled bucket.
        adapter.notifyDataSetChanged();
    }
}
