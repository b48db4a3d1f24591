/*
 * Shows the products of one category as a paged list and forwards user actions to a presenter. The
 * category, an optional first page of products and whether more pages exist arrive in the fragment
 * arguments. The same product list object is handed to the adapter, so setProducts, showLoader and
 * hideLoader change what is shown by editing that list and then notifying the adapter. A product
 * tap opens a detail screen, and wishlist actions go to the presenter.
 */
package com.mirozo.app.screens.customer.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.customviews.GridSpacingItemDecoration;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.customer.productdetail.ProductDetailFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class CategoryProductsFragment extends BaseFragment implements ProductsView {

    Category category;
    RecyclerView productsList;
    View rootView;
    ProgressBar loaderView;
    ProductsAdapter adapter;
    List<Product> products;
    ProductsPresenter presenter;
    TextView emptyLabel;
    /**
     * Whether more pages can be loaded; read from the arguments and updated through setHasMore.
     */
    boolean hasMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The arguments must be set: category and products are assigned only here, under the
            // keys "Category", "hasMore" and "products".
            category = (Category) getArguments().getSerializable("Category");
            hasMore = getArguments().getBoolean("hasMore", false);
            // Without a products entry the screen starts from an empty list that later pages fill.
            if (getArguments().getSerializable("products") != null)
                products = (List<Product>) getArguments().getSerializable("products");
            else
                products = new ArrayList<>();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The name is lowered, then each word is capitalised, e.g. "FRESH FRUIT" becomes "Fresh
        // Fruit".
        getActivity().setTitle(WordUtils.capitalize(category.getName().toLowerCase()));
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.product_by_category, container, false);
        loaderView = rootView.findViewById(R.id.loader_view);
        // The top loader and the empty label start hidden; the list stays visible until
        // setEmptyView swaps them.
        loaderView.setVisibility(View.GONE);
        presenter = new ProductsPresenter(getContext(), this, category);
        productsList = rootView.findViewById(R.id.products_list);
        emptyLabel = rootView.findViewById(R.id.empty_view_label);
        emptyLabel.setVisibility(View.GONE);
        productsList.setVisibility(View.VISIBLE);
        // A single-span grid whose per-item spans come from ProductSpanSizeLookup.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        final ProductSpanSizeLookup spanSizeLookup = new ProductSpanSizeLookup(this);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        productsList.setLayoutManager(layoutManager);
        productsList.addItemDecoration(new GridSpacingItemDecoration(2, Functions.dpToPx(0,getContext()), true));
        productsList.setItemAnimator(new DefaultItemAnimator());
        // The adapter keeps this same list object, which is why later edits to products only need
        // a notify call.
        adapter = new ProductsAdapter(products, getContext(), this);
        productsList.setAdapter(adapter);

        if (products.size() > 0)
            products.get(products.size() - 1).getId();
        // Further pages are requested through the scroll listener, which gets this fragment and
        // the layout manager.
        EndlessProductsScrollListener scrollListener = new EndlessProductsScrollListener(this, layoutManager);
        productsList.addOnScrollListener(scrollListener);
        return super.setRootView(rootView);
    }



    @Override
    public void onProductClick(Product product){
        Fragment productDetail = new ProductDetailFragment();

        Bundle bundle = new Bundle();
        // The product is passed to the detail screen under the "PROD_BUNDLE" key.
        bundle.putSerializable("PROD_BUNDLE", product);
        productDetail.setArguments(bundle);
        Functions.OpenFragment(getActivity(), productDetail, true);

    }



    @Override
    public void onAddToCartSucceeded(String message) {
        showSnackbar(message);
    }

    @Override
    public void onAddToWishListSucceeded(String message) {
        showSnackbar(message);
    }

    @Override
    public void addToWishList(Product product) {
        presenter.addToWishList(product);
    }

    @Override
    public void removeFromWishList(long productId) {
        presenter.removeFromWishList(productId);
    }


    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void setEmptyView() {
        emptyLabel.setVisibility(View.VISIBLE);
        productsList.setVisibility(View.GONE);
    }

    @Override
    public void setProducts(List<Product> products) {
        emptyLabel.setVisibility(View.GONE);
        productsList.setVisibility(View.VISIBLE);
        // Appends rather than replaces, so each page adds to the products already shown.
        this.products.addAll(products);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoader() {
        // A null entry marks the loading row at the end, and the adapter binds nothing for it; the
        // insert notice is posted to the list rather than sent at once.
        products.add(null);
        productsList.post(new NotifyItemInsertedRunnable(CategoryProductsFragment.this));
    }

    @Override
    public void hideLoader() {
        // remove(null) takes out only the first null entry, so that entry's position is notified.
        int position = products.indexOf(null);
        if (products.remove(null))
            adapter.notifyItemRemoved(position);
    }

    @Override
    public void showLoaderAtTop() {
        loaderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoaderAtTop() {
        loaderView.setVisibility(View.GONE);
    }
}
