/*
 * Shows the customer's products-by-category screen. onCreate reads the saved categories from
 * SessionManager and builds a CategoryProductsLoader. onCreateView inflates the layout and starts
 * the load. The loader's callback then hands each result to addCategoryProducts, which appends one
 * ProductByCategoryView to productsContainer. The inflated root is cached in rootView, so a later
 * onCreateView returns that same view and does not load again.
 */
package com.mirozo.app.screens.customer.categoryproducts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mirozo.app.R;
import com.mirozo.app.customviews.catproduct.ProductByCategoryView;
import com.mirozo.app.customviews.newstores.NewStoresView;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.customer.CustomerToolbarActivity;
import com.mirozo.app.database.SessionManager;

import java.util.List;

public class CategoryProductsFragment extends BaseFragment implements CategoryProductsView {

    /**
     * Receives one ProductByCategoryView per non-empty result; it is bound only in onCreateView,
     * so addCategoryProducts depends on that having run.
     */
    LinearLayout productsContainer;

    NewStoresView newStoresView;
    /**
     * Once set, onCreateView returns this view instead of inflating and requesting again.
     */
    View rootView;

    /**
     * Snapshot taken in onCreate and handed to the loader, which reads it both to decide whether
     * to send a request and to label the result.
     */
    List<Category> categories;

    CategoryProductsLoader loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reusing the cached root keeps the rows already added and avoids a second products
        // request each time the view is recreated.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.products_by_categories_view, container, false);


        productsContainer = rootView.findViewById(R.id.products_categories_container);
        newStoresView = rootView.findViewById(R.id.new_stores_view);
        newStoresView.setContext(getContext());

        // loader is assigned in onCreate, which has to run before this line or the call throws
        // NullPointerException.
        loader.loadProducts();

        return super.setRootView(rootView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the loader is built, so the loader sees the list as it was when the fragment
        // was created.
        categories = SessionManager.getInstance().getCategories();

        loader = new CategoryProductsLoader(this, categories);

    }

    /**
     * The cast requires the host activity to be a CustomerToolbarActivity, or ClassCastException
     * is thrown; tab 0 is selected again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((CustomerToolbarActivity) getActivity()).selectTab(0);
    }


    /**
     * Called from ProductsCallback with one page of results. Null or empty lists add nothing.
     * Example: three products with hasMore true add one row holding those three products, with its
     * has-more flag set to true.
     */
    public void addCategoryProducts(List<Product> products, Category category, boolean hasMore) {

        // The response may arrive after the fragment has been detached, or before its first frame.
        if (products != null && products.size() > 0 && getContext() != null && isAdded()) {
            ProductByCategoryView view = new ProductByCategoryView(getContext(), category);
            view.setProducts(products);
            view.setHasMore(hasMore);
            productsContainer.addView(view);

        }
    }
}
