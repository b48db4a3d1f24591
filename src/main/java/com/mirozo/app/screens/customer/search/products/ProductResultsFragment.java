/*
 * Shows a paged list of products that match a search query and lets the user open one. The query
 * comes from the fragment arguments, ProductSearchLoader sends the requests, and its callbacks
 * return results through setProducts, setEmptyView, setErrorMessage and openProduct. The fragment,
 * its adapter and the callbacks share one products list and the page and hasMore fields, which
 * LoadMoreListener also reads and advances. onCreate must run before onCreateView, and the views
 * must exist when callbacks arrive, because the callbacks change those views directly.
 */
package com.mirozo.app.screens.customer.search.products;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.mirozo.app.R;
import com.mirozo.app.customviews.DividerItemDecoration;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.customer.search.SearchResultItemActivity;

import java.util.ArrayList;
import java.util.List;

public class ProductResultsFragment extends BaseFragment implements SearchScreen {

    /**
     * Replaced only when arguments exist; arguments without the "SearchQueryBundle" key set it to
     * null.
     */
    String query = "";
    ProductsAdapter adapter;
    /**
     * Set from each page response and false at the start, so scrolling loads nothing until a
     * response reports more pages; onRestoreState sets it to true directly.
     */
    boolean hasMore;
    /**
     * Last page requested; LoadMoreListener increments it before each further load, and
     * onRestoreState resets it to 1.
     */
    int page = 1;
    List<Product> products;
    ProductSearchLoader searchLoader;

    RecyclerView resultsList;
    ProgressBar progressBar;
    RelativeLayout emptyView;

    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    // Builds the results list and loads the first page
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_result_screen, container, false);
        resultsList = view.findViewById(R.id.products_result_list);
        progressBar = view.findViewById(R.id.search_loader);
        emptyView = view.findViewById(R.id.empty_view_container);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        resultsList.setLayoutManager(manager);
        resultsList.setItemAnimator(new DefaultItemAnimator());
        resultsList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // The adapter shares this list, so onCreate must have created it before the view is built.
        adapter = new ProductsAdapter(products, this);
        resultsList.setAdapter(adapter);
        // Requests page 1, which also shows the progress bar; the rows arrive in the shared list
        // through setProducts.
        searchLoader.loadPage(1);
        resultsList.addOnScrollListener(new LoadMoreListener(this, manager));
        return view;
    }

    // Reads the search query from the fragment arguments
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            query = getArguments().getString("SearchQueryBundle");
        }
        searchLoader = new ProductSearchLoader(this, query);
        products = new ArrayList<>();
    }

    public void hideLoader() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        // Reads the new text from the "query" key, the key SearchManager.QUERY uses in a search
        // intent's extras.
        String new_query = bundle.getString("query");
        searchLoader.setQuery(new_query);
        // Old rows are dropped and paging restarts at 1 with hasMore true, so the new query's
        // results replace the list instead of extending it.
        products.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        hasMore = true;
        searchLoader.loadPage(page);
    }

    public void onProductClick(Product product) {
        searchLoader.loadProductDetails(product.getId());
    }

    public void setEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        progressBar.setVisibility(View.GONE);
        Functions.showDialog(getContext(), errorMessage);
    }

    /**
     * Appends instead of replacing, so each page adds to the rows already shown; only
     * onRestoreState clears the list.
     */
    public void setProducts(List<Product> products) {
        emptyView.setVisibility(View.GONE);
        this.products.addAll(products);
        adapter.notifyDataSetChanged();
    }

    public void showLoader() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Starts SearchResultItemActivity with Screen 0, its product-detail case, and passes the
     * product under "PROD_BUNDLE".
     */
    public void openProduct(Product product) {
        Intent intent = new Intent(getContext(), SearchResultItemActivity.class);
        intent.putExtra("Screen", 0);
        intent.putExtra("PROD_BUNDLE", product);
        getActivity().startActivity(intent);
    }
}
