/*
 * Toggles one category in the adapter's shared selection when its name is tapped. A category that
 * is already selected is removed and its radio button cleared; otherwise it is added and checked.
 * After either change the whole selection list goes to the adapter's listener.
 * notifyDataSetChanged then makes every visible row read its checked state again.
 */
package com.mirozo.app.categoryselect;

import android.view.View;

import com.mirozo.app.generated_dao.Category;

class CategoryItemClickListener implements View.OnClickListener {
    final Category category;
    final CategoryAdapter.CategoryViewHolder holder;
    final CategoryAdapter adapter;

    CategoryItemClickListener(CategoryAdapter adapter, Category category, CategoryAdapter.CategoryViewHolder holder) {
        this.adapter = adapter;
        this.category = category;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectedCount <= adapter.categories.size()) {
            // Unselect the category if it is already selected, otherwise select it
            boolean remove = false;
            if (adapter.selectedCategories != null && adapter.selectedCategories.size() > 0) {
                for (Category c : adapter.selectedCategories) {
                    if (c.equals(category)) {
                        holder.checkBox.setChecked(false);
                        adapter.selectedCount--;
                        // Removing while the list is being iterated works here only because the
                        // loop breaks straight after the removal.
                        adapter.selectedCategories.remove(c);
                        adapter.listener.onCategorySelect(adapter.selectedCategories);
                        remove = true;
                        break;
                    }
                }
            }
            if (!remove) {
                holder.checkBox.setChecked(true);
                adapter.selectedCategories.add(category);
                adapter.listener.onCategorySelect(adapter.selectedCategories);
                adapter.selectedCount++;
            }
            // Rebinding every row keeps all the radio buttons in line with the selection, not just
            // the one that was tapped.
            adapter.notifyDataSetChanged();
        }
    }
}
