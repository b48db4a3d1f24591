/*
 * Composite form field that inflates a text input, blocks typing in it, and opens the shared
 * CategoriesDialog whenever the field is clicked or gains focus. The dialog receives the caller's
 * callback, so the chosen categories flow back through OnCategoriesSelect to the caller, and the
 * caller writes them in with setSelectedCategory. This view never updates its own selection from
 * the dialog; its text and list change only through that setter.
 */
package com.mirozo.app.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mirozo.app.R;
import com.mirozo.app.categoryselect.CategoriesDialog;
import com.mirozo.app.generated_dao.Category;

import org.apache.commons.lang3.text.WordUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only field that opens the multi-select categories dialog on click or focus, like
 * RegionSelector. setFragmentActivity must be called before either event. The field shows the
 * names of the categories passed to setSelectedCategory.
 */
public class CategoriesSelector extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

    TextInputLayout categories_input_layout;
    TextInputEditText categories_field;
    // Empty until something is picked, so callers can size it at once.
    List<Category> selectedCategories = new ArrayList<>();
    FragmentActivity fragmentActivity;
    /**
     * Handed to the dialog on every show, so a callback set later takes effect the next time the
     * dialog opens.
     */
    private OnCategoriesSelect selectCategoriesCallback;

    /**
     * Receives the whole selection after every tap in the dialog.
     */
    public interface OnCategoriesSelect {
        void onCategorySelect(List<Category> categories);
    }

    public CategoriesSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with this view as the root, so the layout's children are attached inside this
        // LinearLayout before the lookups below.
        LinearLayout.inflate(context, R.layout.categories_selector_view, this);
        categories_input_layout = findViewById(R.id.categories_input_layout);
        categories_field = findViewById(R.id.categories_field);
        // With no key listener the keyboard cannot edit the text, so it changes only through
        // setSelectedCategory.
        categories_field.setKeyListener(null);
        categories_field.setOnClickListener(this);
        // Both listeners lead to showDialog, so focus gained by keyboard navigation opens the
        // dialog just as a tap does.
        categories_field.setOnFocusChangeListener(this);
    }

    private void showDialog() {
        CategoriesDialog dialog = CategoriesDialog.getInstance();
        // The dialog is one shared fragment: it is shown only when it is not already added.
        if (!dialog.isAdded()) {
            // The dialog hands the listener to its adapter when its view is created, so it is
            // set before show.
            dialog.setCategoriesSelectListener(selectCategoriesCallback);
            dialog.show(fragmentActivity.getSupportFragmentManager(), "CategoriesDialog");
        }
    }

    @Override
    public void onClick(View v) {
        showDialog();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            showDialog();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the inner field is toggled, as in RegionSelector.
        categories_field.setEnabled(enabled);
    }

    public void setError(String error) {
        // Error display is switched on before the text is set; hideError switches it off again,
        // which also removes the shown message.
        categories_input_layout.setErrorEnabled(true);
        categories_input_layout.setError(error);
    }

    public void hideError() {
        categories_input_layout.setErrorEnabled(false);
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    public void setSelectCategoriesCallback(OnCategoriesSelect selectCategoriesCallback) {
        this.selectCategoriesCallback = selectCategoriesCallback;
    }

    /**
     * Returns the held list, not a copy; changes made by the caller alter the selection but not
     * the field's text until setSelectedCategory runs again.
     */
    public List<Category> getSelectedCategory() {
        return selectedCategories;
    }

    /**
     * Keeps the list and shows the names joined by commas, each lower-cased and then capitalised
     * ("HOME DECOR" shows as "Home Decor"). A null list clears the selection.
     */
    public void setSelectedCategory(List<Category> categories) {
        // Keeps the caller's list itself, so later changes to it show up through
        // getSelectedCategory.
        selectedCategories = categories != null ? categories : new ArrayList<>();
        StringBuilder names = new StringBuilder();
        for (Category category : selectedCategories) {
            if (names.length() > 0) {
                names.append(", ");
            }
            // Needs a non-null name. Lower-casing first makes capitalize give title case, so "KIDS
            // wear" becomes "kids wear" and then "Kids Wear".
            names.append(WordUtils.capitalize(category.getName().toLowerCase()));
        }
        // An empty selection leaves the field blank.
        categories_field.setText(names.toString());
    }
}
