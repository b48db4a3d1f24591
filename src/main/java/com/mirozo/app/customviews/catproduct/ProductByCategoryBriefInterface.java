/*
 * Extends the products view contract with a callback that opens a category's full product list.
 */
package com.mirozo.app.customviews.catproduct;

import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.screens.customer.products.ProductsView;

import java.util.List;

public interface ProductByCategoryBriefInterface extends ProductsView{
    void onSeeAllClick(List<Product> list,Category category);
}
