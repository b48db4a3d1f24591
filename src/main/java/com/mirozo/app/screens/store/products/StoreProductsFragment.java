/*
 * Shows the store's products as a paged list, starting from the session cache that the presenter
 * hands over in onCreate and then loading the first page from the server. The fragment owns one
 * product list shared with ProductsAdapter, edits it in place and then notifies the adapter; a
 * null entry stands for the bottom loader while a later page loads. Row menu actions and share
 * buttons come back here, and network work goes through StoreProductsPresenter, whose callbacks
 * call the public methods to update the list, the loaders and the empty view.
 */
package com.mirozo.app.screens.store.products;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.customviews.DividerItemDecoration;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.store.productdetails.ProductDetailsFragment;

import java.util.List;

public class StoreProductsFragment extends BaseFragment implements StoreProductsView {

    RecyclerView productsList;
    /**
     * The list the adapter draws; assigned once in onCreate from the presenter's cache and after
     * that only changed in place.
     */
    List<Product> products;
    public boolean needsRefresh = false;
    StoreProductsPresenter presenter;
    ProductsAdapter adapter;
    View rootView;
    private LinearLayout addProductContainer;
    private ProgressBar loaderView;
    /**
     * True while the server reports more pages; ProductsScrollListener clears it when it requests
     * a page and the list reply sets it again.
     */
    boolean hasMore = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view built earlier when this instance already has one, so inflation, adapter
        // setup and the first load run once per fragment instance.
        if (rootView != null) return rootView;

        rootView = inflater.inflate(R.layout.store_product_screen, container, false);

        loaderView = rootView.findViewById(R.id.loader_view);
        loaderView.setVisibility(View.GONE);

        addProductContainer = rootView.findViewById(R.id.add_product_container);
        addProductContainer.setVisibility(View.GONE);

        final Button addNewProductButton = rootView.findViewById(R.id.add_new_product_btn);

        productsList = rootView.findViewById(R.id.products_list);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        productsList.setLayoutManager(linearLayoutManager);
        productsList.setItemAnimator(new DefaultItemAnimator());
        productsList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        // Created before the first request so the adapter exists when the reply's setProducts
        // notifies it.
        adapter = new ProductsAdapter(products, this);

        // First Product load
        presenter.loadProducts(0, true);

        productsList.addOnScrollListener(new ProductsScrollListener(this, linearLayoutManager));

        productsList.setAdapter(adapter);

        addNewProductButton.setOnClickListener(new AddProductClickListener(this));

        return super.setRootView(rootView);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is built here, before onCreateView, which both calls it and needs the
        // cached list it returns.
        presenter = new StoreProductsPresenter(this);
        products = presenter.getCachedProducts();
    }


    public void onProductClick(Product product) {
    }


    @Override
    public void showLoader() {
        // add null , so the adapter will check view_type and show progress bar at bottom
        products.add(null);

        // The notify is posted, not made now, because showLoader runs from the scroll listener and
        // RecyclerView does not accept structure changes inside a scroll callback.
        productsList.post(new LoaderInsertRunnable(this));
    }


    @Override
    public void hideLoader() {
        // remove progress item, the last one, whose index is now size
        products.remove(null);

        // remove(null) drops the first null entry; for example, with three products and the loader
        // at index 3, removing it leaves size 3, the position just removed.
        adapter.notifyItemRemoved(products.size());
    }


    @Override
    public void showLoaderAtTop() {
        loaderView.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideLoaderAtTop() {
        loaderView.setVisibility(View.GONE);

    }


    @Override
    public void setEmptyView() {
        // Swaps the list for the add-product prompt, whose button AddProductClickListener handles.
        productsList.setVisibility(View.GONE);
        addProductContainer.setVisibility(View.VISIBLE);
    }


    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }


    @Override
    public void onResume() {
        super.onResume();

        getActivity().setTitle(R.string.store_products_label);

        // Reloads from the first page when needsRefresh has been set elsewhere, once per setting.
        if (needsRefresh) {
            needsRefresh = false;
            presenter.loadProducts(0, true);
        }
    }


    /**
     * Replaces the contents in place for the first page (atTop) and adds a later page after the
     * products shown. The adapter holds this same list object, so the field must not be reassigned.
     */
    public void setProducts(List<Product> fetchedProducts, boolean atTop) {
        if (atTop) products.clear();
        products.addAll(fetchedProducts);
        // Notifies the whole set, since a first page can change every position.
        adapter.notifyDataSetChanged();
    }


    public void enableProduct(Product product) {
        presenter.enableProduct(product);
    }


    public void disableProduct(Product product) {
        presenter.disableProduct(product);
    }


    public void editProduct(final Product product) {
        // Editing first fetches the product's details; the reply opens the form in edit mode.
        presenter.loadProductDetails(product, true);
    }


    public void deleteProduct(final Product product) {
        presenter.deleteProduct(product);
    }


    public void onDeleteSuccess(Product product, String successMessage) {
        // List.remove uses equals, so this removes the first entry equal to the product the menu
        // acted on before the whole list is redrawn.
        products.remove(product);
        adapter.notifyDataSetChanged();
        showSnackbar(successMessage);
    }


    /**
     * Hands the product and the edit flag to the details screen as arguments and registers this
     * fragment as its listener.
     */
    public void openProductForm(Product product, boolean isEditMode) {
        // Open product form fragment
        ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment();
        Bundle bundle = new Bundle();
        productDetailsFragment.setListener(this);

        bundle.putSerializable("storeProductBundle", product);
        bundle.putBoolean("isEditMode", isEditMode);
        productDetailsFragment.setArguments(bundle);

        Functions.OpenFragment(getActivity(), productDetailsFragment, true);
    }


    public void shareOnFacebook(Product product) {
        // Shares a link built from the product id through the Facebook SDK's share dialog.
        com.facebook.share.model.ShareLinkContent.Builder shareContentBuilder = new com.facebook.share.model.ShareLinkContent.Builder();

        shareContentBuilder.setContentUrl(
                Uri.parse("https://www.store.example/products/" + product.getId())
        );
        final com.facebook.share.model.ShareLinkContent content = shareContentBuilder.build();
        com.facebook.share.widget.ShareDialog.show(getActivity(), content);
    }


    public void shareOnWhatsapp(Product product) {
        // A plain-text send intent limited by setPackage to the messaging app, wrapped in a
        // chooser whose title comes from resources.
        Intent sendWhatsapp = new Intent(Intent.ACTION_SEND);
        sendWhatsapp.putExtra(Intent.EXTRA_TEXT, "https://www.store.example/products/" + product.getId());
        sendWhatsapp.setType("text/plain");
        sendWhatsapp.setPackage("com.whatsapp");

        Intent shareIntent = Intent.createChooser(sendWhatsapp, getString(R.string.share_to_whatsapp_text));
        startActivity(shareIntent);
    }


    public void updateProduct(Product product) {
        // Finds the first row whose id equals the product's and replaces that entry, so only that
        // row is redrawn.
        int productIndex = 0;
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getId() == product.getId()) {
                productIndex = i;
                break;
            }
        }

        products.set(productIndex, product);

        adapter.notifyItemChanged(productIndex);
    }
}
