/*
 * View contract for product lists: it adds setProducts to the wish-list and loading views it
 * extends, and redeclares setHasMore.
 */
package com.mirozo.app.screens.customer.products;

import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.screens.LoadableView;
import com.mirozo.app.screens.customer.WishListView;

import java.util.List;

public interface ProductsView extends WishListView, LoadableView {
    void setProducts(List<Product> products);

    @Override
    void setHasMore(boolean hasMore);
}
