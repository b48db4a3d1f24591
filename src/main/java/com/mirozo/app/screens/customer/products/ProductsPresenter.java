package com.mirozo.app.screens.customer.products;

import android.content.Context;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.products.GetProducts;
import com.mirozo.app.api.products.ProductsResponse;
import com.mirozo.app.generated_dao.Category;

import retrofit2.Callback;

public class ProductsPresenter extends ProductActions {
    private Category category;
    ProductsView view3;
    Context context3;

    public ProductsPresenter(Context context, ProductsView view, Category category) {
        super(view);
        this.view3 = view;
        this.category = category;
        this.context3 = context;
    }

    /**
     * Shows the top or the bottom loader according to loadAtTop, and GetProductsCallback hides the
     * same one. Products are requested by page and storeId only.
     */
    public void loadProducts(long page, boolean loadAtTop, long storeId) {
        if (loadAtTop)
            view3.showLoaderAtTop();
        else
            view3.showLoader();

        GetProducts client = MyRetrofitInterceptor.create(GetProducts.class);
        Callback<ProductsResponse> callback = new GetProductsCallback(this, loadAtTop);
        client.getProducts(page, storeId).enqueue(callback);
    }
}
