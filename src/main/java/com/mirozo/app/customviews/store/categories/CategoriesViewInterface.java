/*
 * Callbacks for selecting or deselecting a category, and for picking a store by username from
 * inside a category cell.
 */
package com.mirozo.app.customviews.store.categories;

import com.mirozo.app.generated_dao.Category;

public interface CategoriesViewInterface {

    void onCategorySelect(Category category);

    void onCategoryDeselect(Category category);

    void onStoreselectFromCategory(String username);
}
