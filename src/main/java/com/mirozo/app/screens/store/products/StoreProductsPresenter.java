/*
 * Starts each network request for the store products screen and hands the reply to a callback
 * class that updates the fragment. Requests are sent asynchronously with enqueue, and every one
 * except the details request carries the access token from Functions. The product list cache in
 * the session store is read, filled and trimmed here. The user's credentials are read once at
 * construction, so loadProducts does nothing if no user was stored then.
 */
package com.mirozo.app.screens.store.products;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.products.GetProducts;
import com.mirozo.app.api.store.storeproduct.DeleteProduct;
import com.mirozo.app.api.store.storeproduct.EnableProduct;
import com.mirozo.app.api.store.storeproduct.GetStoreProducts;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.generated_dao.UserCredentials;
import com.mirozo.app.helpers.Functions;

import java.util.List;

public class StoreProductsPresenter {


    StoreProductsFragment fragment;
    private UserCredentials userCredentials;


    StoreProductsPresenter(StoreProductsFragment fragment) {
        this.fragment = fragment;
        userCredentials = SessionManager.getInstance().getUserCredentials();
    }

    public void enableProduct(Product product) {
        // Enable and disable use the fragment's own progress dialog, which their callbacks
        // dismiss; details and delete use the shared dialog from Functions instead.
        fragment.showProgressDialog(true);

        MyRetrofitInterceptor.create(EnableProduct.class)
                .enableProduct(Functions.getAccessToken(), product.getId())
                .enqueue(new EnableProductCallback(this, product));
    }

    public void disableProduct(Product product) {
        fragment.showProgressDialog(true);

        // Disabling goes through the same EnableProduct service, calling its disableProduct
        // endpoint.
        MyRetrofitInterceptor.create(EnableProduct.class)
                .disableProduct(Functions.getAccessToken(), product.getId())
                .enqueue(new DisableProductCallback(this, product));
    }

    public void loadProductDetails(final Product product, final boolean isEditMode) {
        Functions.showProgressDialog(fragment.getContext(), true);

        MyRetrofitInterceptor.create(GetProducts.class)
                .getProductDetails(product.getId())
                .enqueue(new ProductDetailsCallback(this, isEditMode));
    }

    public void loadProducts(long lastId, boolean atTop) {
        if (userCredentials == null) return;

        // The first page uses the top progress bar; later pages add the null loader row at the
        // list end.
        if (atTop)
            fragment.showLoaderAtTop();
        else
            fragment.showLoader();

        // lastId is the paging cursor: 0 for the first page, or else the id of the last product
        // shown; the second argument is always false here.
        MyRetrofitInterceptor.create(GetStoreProducts.class)
                .getStoreProducts(Functions.getAccessToken(), false, lastId, userCredentials.getUser_id())
                .enqueue(new ProductsListCallback(this, atTop));
    }

    void deleteProduct(final Product product) {
        Functions.showProgressDialog(fragment.getContext(), true);

        MyRetrofitInterceptor.create(DeleteProduct.class)
                .deleteProduct(Functions.getAccessToken(), product.getId())
                .enqueue(new DeleteProductCallback(this, product));
    }

    final void deleteFromCache(Product product) {
        SessionManager.getInstance().deleteProduct(product.getId());
    }

    /**
     * Read in the fragment's onCreate; the returned list becomes the one the adapter draws and is
     * edited in place after that.
     */
    List<Product> getCachedProducts() {
        return SessionManager.getInstance().getProducts();
    }

    void cacheProducts(List<Product> products) {
        // Called for every non-empty page, later pages included, with just that page's products.
        SessionManager.getInstance().saveProducts(products);
    }
}
