/*
 * Loads one page of a store's products and, being a ProductActions, also offers wish-list and cart
 * actions on the same view. loadProducts shows either the top loader or the regular one and then
 * enqueues the request. GetProductsCallback receives the same loadAtTop flag so it hides the
 * matching loader.
 */
package com.mirozo.app.screens.customer.products;

import android.content.Context;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.products.GetProducts;
import com.mirozo.app.generated_dao.Category;

public class ProductsPresenter extends ProductActions {
    private Category category;
    ProductsView productsView;
    /**
     * The caller's Context, kept apart from the application context held by ProductActions;
     * GetProductsCallback reads its error string from it.
     */
    Context screenContext;

    public ProductsPresenter(Context context, ProductsView view, Category category) {
        super(view);
        this.productsView = view;
        this.category = category;
        this.screenContext = context;
    }

    public void loadProducts(long page, boolean loadAtTop, long storeId) {
        if (loadAtTop)
            productsView.showLoaderAtTop();
        else
            productsView.showLoader();

        GetProducts client = MyRetrofitInterceptor.create(GetProducts.class);
        client.getProducts(page, storeId).enqueue(new GetProductsCallback(this, loadAtTop));
    }
}
