/*
 * Holds the fragment and its category list, and sends one asynchronous products request; the reply
 * goes to ProductsCallback, which reports back to that fragment.
 */
package com.mirozo.app.screens.customer.categoryproducts;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.products.GetProducts;
import com.mirozo.app.generated_dao.Category;

import java.util.List;

public class CategoryProductsLoader {

    CategoryProductsFragment view;

    List<Category> categories;

    public CategoryProductsLoader(CategoryProductsFragment view, List<Category> categories) {
        this.view = view;
        this.categories = categories;
    }

    public void loadProducts() {

        // With a null or empty list no request is sent, so the screen stays without product rows.
        if (categories != null && categories.size() > 0) {

            // The request passes the fixed arguments 0 and 1 and is queued with enqueue, so it
            // does not block the calling thread.
            MyRetrofitInterceptor.create(GetProducts.class).getProducts(0l, 1l).enqueue(new ProductsCallback(this));

        }
    }
}
