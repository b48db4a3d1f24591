/*
 * Shows one category as a tappable title above a two-column staggered grid of products, and acts
 * as the view that a ProductsPresenter reports back to. The presenter drives the grid through
 * showLoader, setProducts and setHasMore. All of these edit the products list, which is the same
 * list object the adapter reads, so each change is followed by an adapter notification. A null
 * entry in that list is the loading row. Tapping the title opens the category screen with the
 * loaded products and the hasMore flag.
 */
package com.mirozo.app.customviews.catproduct;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mirozo.app.R;
import com.mirozo.app.customviews.DividerItemDecoration;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.customer.products.CategoryProductsFragment;
import com.mirozo.app.screens.customer.products.ProductsPresenter;
import com.mirozo.app.screens.customer.productdetail.ProductDetailFragment;
import com.mirozo.app.screens.mutual.verification.PhoneVerifiedListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductByCategoryView extends LinearLayout implements ProductByCategoryBriefInterface {

    private static final String TAG = "ProductByCategoryView";
    TextView category_title;
    RelativeLayout title_container;
    RecyclerView product_list;
    /**
     * Set by the presenter through setHasMore and passed on when the category screen opens.
     */
    boolean hasMore = false;
    ProductsPresenter presenter;
    ProductCustomAdapter adapter;
    Category category;
    /**
     * Shared with the adapter by reference; it holds a null entry while the loader is shown.
     */
    List<Product> products;

    public ProductByCategoryView(Context context, Category category) {
        super(context);
        this.category = category;
        products = new ArrayList<>();
        init(context);
    }


    private void init(Context context) {
        inflate(context, R.layout.product_by_category_view, this);
        category_title = findViewById(R.id.category_title);
        title_container = findViewById(R.id.title_container);
        product_list = findViewById(R.id.product_list);
        // The presenter receives this view as its callback, together with the category whose
        // products it loads.
        presenter = new ProductsPresenter(context, this, category);
        initRecyclerView();

        title_container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the first null, which is the loader entry, so the next screen receives
                // only products; the grid is told as well.
                hideLoader();
                onSeeAllClick(products, category);
            }
        });

    }

    private void initRecyclerView() {
        Log.d(TAG, "initRecyclerView: initializing staggered recyclerview.");
        // The adapter keeps this same list, so later additions here appear once a notify call is
        // made.
        adapter = new ProductCustomAdapter(getContext(), products, this);
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL);

        product_list.setItemAnimator(new DefaultItemAnimator());
        product_list.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, R.drawable.list_spacing_drawable));
        product_list.setNestedScrollingEnabled(false);

        // This gap strategy lets the manager move items between the two columns to close gaps left
        // after changes.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        product_list.setLayoutManager(staggeredGridLayoutManager);

        if (staggeredGridLayoutManager.isAutoMeasureEnabled())
            Log.d(TAG, "initRecyclerView: " + staggeredGridLayoutManager.isAutoMeasureEnabled());
        else
            Log.d(TAG, "initRecyclerView: " + staggeredGridLayoutManager.isAutoMeasureEnabled());


        product_list.setAdapter(adapter);
    }

    public void addToCart(Product product) {
        presenter.addToCart(product);
    }

    @Override
    public void addToWishList(Product product) {
        presenter.addToWishList(product);
    }

    public long getSince_id() {
        // Returns the id of the last entry, or 0 when the list is null or empty; products with ids
        // 4, 9 and 12 give 12.
        return products != null && products.size() > 0 ? products.get(products.size() - 1).getId() : 0;
    }

    @Override
    public void hideLoader() {
        // The loader is a null placeholder item in the list
        int loaderPosition = products.indexOf(null);
        if (loaderPosition >= 0) {
            products.remove(loaderPosition);
            adapter.notifyItemRemoved(loaderPosition);
        }
    }

    @Override
    public void hideLoaderAtTop() {

    }

    public void hideProgressDialog() {

    }

    public boolean isCustomerSignedIn() {
        // Requires the context to be a FragmentActivity and the fragment in frame_container to be
        // a BaseFragment; otherwise the casts or the call throw.
        BaseFragment fragment = (BaseFragment) ((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentById(R.id.frame_container);

        return  fragment.ensureSignedIn();
    }

    public boolean isPhoneNumberVerified(PhoneVerifiedListener phoneVerifiedListener) {
        // Always returns false, and the listener is not used.
        return false;
    }

    @Override
    public void onAddToCartSucceeded(String message) {

        BaseFragment fragment = (BaseFragment) ((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentById(R.id.frame_container);

        fragment.showSnackbar(message);
    }

    @Override
    public void onAddToWishListSucceeded(String message) {

        BaseFragment fragment = (BaseFragment) ((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentById(R.id.frame_container);

        fragment.showSnackbar(message);
    }

    @Override
    public void onCustomerSignIn() {

    }

    @Override
    public void onProductClick(Product product) {
        Fragment fragment = new ProductDetailFragment();
        android.os.Bundle arguments = new android.os.Bundle();
        // The detail screen receives the product under the key "PROD_BUNDLE"; putSerializable
        // needs Product to be Serializable.
        arguments.putSerializable("PROD_BUNDLE", product);
        fragment.setArguments(arguments);
        Functions.OpenFragment(((FragmentActivity)this.getContext()), fragment, true);
    }

    @Override
    public void onSeeAllClick(List<Product> list, Category category) {
        Log.d(TAG, "onSeeAllClick: ");
        Fragment fragment = new CategoryProductsFragment();
        Bundle args = new Bundle();
        args.putSerializable("Category",category);
        // The cast succeeds for the ArrayList built in the constructor. The keys are plain
        // strings, so any rename must be matched wherever these arguments are read.
        args.putSerializable("products",(Serializable) list);
        args.putBoolean("hasMore",hasMore);

        FragmentActivity activity = (FragmentActivity) this.getContext();
        fragment.setArguments(args);
        Functions.OpenFragment(activity, fragment, true);
    }

    @Override
    public void onStoreSignIn() {

    }

    @Override
    public void removeFromWishList(long productId) {
        presenter.removeFromWishList(productId);
    }

    @Override
    public void setEmptyView() {

    }

    @Override
    public void setErrorMessage(String message) {
        Functions.showDialog(getContext(), message);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void setProducts(List<Product> products) {
        // The loader is removed first so that the null does not end up between old and new
        // products.
        hideLoader();
        this.products.addAll(products);
        // notifyDataSetChanged rebinds every row, since a removal and an append may both have
        // happened.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoader() {
        Log.d(TAG, "showLoader: "+products.size());
        // The null is appended at the end, so the loading row shows below the loaded products.
        products.add(null);
        // The insert notification is posted to the view's queue and runs later. The position is
        // read at that time, as the last index in the list.
        product_list.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemInserted(products.size() - 1);
            }
        });
    }

    @Override
    public void showLoaderAtTop() {

    }

    public void showProgressDialog(boolean cancelable) {


    }
}
