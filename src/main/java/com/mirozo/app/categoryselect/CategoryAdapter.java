/*
 * Binds each category to a row holding a name and a radio button, and keeps the multi-choice
 * selection in selectedCategories. CategoryItemClickListener changes that selection and then asks
 * the adapter to rebind. Each bind works out the checked state again by matching the row's
 * category against the selection with equals, so a reused row does not keep an old tick. Each bind
 * also attaches a new click listener that carries the adapter, the category and the holder.
 */
package com.mirozo.app.categoryselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.customviews.CategoriesSelector;
import com.mirozo.app.generated_dao.Category;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    List<Category> categories;
    CategoriesSelector.OnCategoriesSelect listener;
    CategoriesDialog dialog;
    /**
     * Starts empty and is filled in tap order by the click listener. The same list object is
     * passed to the listener each time.
     */
    List<Category> selectedCategories;

    /**
     * The click listener keeps this equal to selectedCategories.size(), adding one on each add and
     * taking one off on each remove.
     */
    int selectedCount = 0;

    public CategoryAdapter(List<Category> categories, CategoriesSelector.OnCategoriesSelect listener, CategoriesDialog dialog) {
        this.categories = categories;
        this.listener = listener;
        this.dialog = dialog;
        this.selectedCategories = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Category category = this.categories.get(position);
        holder.nameView.setText(WordUtils.capitalize(category.getName().toLowerCase()));

        System.out.println("category.getName: " + category.getName());

        // The box is reset first because holders are reused; without this, a row reused from a
        // selected item would stay checked.
        holder.checkBox.setChecked(false);
        if (this.selectedCategories != null && this.selectedCategories.size() > 0) {
            for (Category c : this.selectedCategories) {
                if (c.equals(category)) {
                    holder.checkBox.setChecked(true);
                }
            }
        }

        // Only the name text gets this listener, so taps on the radio button itself do not go
        // through it.
        holder.nameView.setOnClickListener(new CategoryItemClickListener(this, category, holder));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
        return new CategoryViewHolder(view);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        AppCompatRadioButton checkBox;
        View itemView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.category_name);
            this.checkBox = itemView.findViewById(R.id.category_selector);
            this.itemView = itemView;
        }
    }
}
