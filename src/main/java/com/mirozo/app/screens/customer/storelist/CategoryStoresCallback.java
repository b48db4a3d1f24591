/*
 * Receives a category together with a list of stores to display for that category.
 */
package com.mirozo.app.screens.customer.storelist;

import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.StoreInfo;

import java.util.List;

public interface CategoryStoresCallback
{
    void showCategoryStores(Category category, List<StoreInfo> stores);
}
