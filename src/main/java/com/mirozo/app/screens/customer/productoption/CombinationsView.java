/*
 * Turns a product's combinations into one AttributeView per distinct attribute name. Whenever a
 * selection changes, it looks for the combination whose attributes all match the current
 * selections. bind stores the combinations and the listener, then getAttributeByType picks the
 * default combination, groups attributes by name and creates the rows. Each row reports back
 * through onSelectionChanged, which passes either a match or an out-of-stock signal to the
 * OptionsListener.
 */
package com.mirozo.app.screens.customer.productoption;

import android.content.Context;
import android.widget.LinearLayout;

import com.mirozo.app.R;
import com.mirozo.app.api.combination.attributes.Attribute;
import com.mirozo.app.api.combination.product.ProductCombination;

import java.util.ArrayList;
import java.util.List;

public class CombinationsView extends LinearLayout implements SelectionListener {

    LinearLayout container;

    List<ProductCombination> combinations;

    OptionsListener listener;

    List<String> attributeNames = new ArrayList<>();

    List<AttributeView> attributeViews = new ArrayList<>();

    public CombinationsView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.product_combination_view, this);
        container = findViewById(R.id.combination_container);
    }

    public void getAttributeByType() {
        List<Attribute> allAttributes = new ArrayList<>();
        // combinations.get(0) throws on an empty list, so bind needs at least one combination.
        ProductCombination defaultCombination = combinations.get(0);
        // Fall back to the first combination when none is marked as default
        for (ProductCombination combination : combinations) {
            if (combination.is_default()) {
                defaultCombination = combination;
                break;
            }
        }
        // Collect the attributes of all combinations
        for (ProductCombination combination : combinations) {
            // Attributes are gathered from every combination without removing repeats. A value
            // shared by two combinations, such as Red in (Red, S) and (Red, M), is added twice.
            allAttributes.addAll(combination.getAttributes());
        }

        // Loop all attributes and add every attribute name in its list
        for (Attribute attribute : allAttributes) {
            if (!containsName(attribute, attributeNames)) {
                attributeNames.add(attribute.getName()); // This list has all attributes names
            }
        }


        for (String name : attributeNames) {
            List<Attribute> filteredAttributes = new ArrayList<>();
            for (Attribute attribute : allAttributes) {
                if (attribute.getName().equalsIgnoreCase(name)) filteredAttributes.add(attribute); // Add all attribute to its new list
            }

            if (filteredAttributes.size() > 0) {
                AttributeView av = new AttributeView(getContext());
                // The view joins attributeViews before bind, so the selection event fired by its
                // default button already includes it.
                attributeViews.add(av);
                av.bind(filteredAttributes, name, this, defaultCombination);
                container.addView(av);
            }
        }
    }

    public void bind(List<ProductCombination> combinations, OptionsListener listener) {
        this.combinations = combinations;
        this.listener = listener;
        getAttributeByType();
    }

    private boolean containsName(Attribute attribute, List<String> attributeNames) {
        boolean contains = false;
        for (String attributeName : attributeNames) {
            if (attribute.getName().equalsIgnoreCase(attributeName)) contains = true;
        }
        return contains;
    }

    @Override
    public void onSelectionChanged() {
        List<Attribute> selectedAttributes = new ArrayList<>();
        for (AttributeView attributeView : attributeViews) {
            selectedAttributes.add(attributeView.getSelectedAttribute());
        }

        for (ProductCombination combination : combinations) {
            int count = 0;
            for (Attribute comb : combination.getAttributes()) {
                for (Attribute sel : selectedAttributes) {
                    if (comb.equals(sel)) {
                        count += 1;
                    }
                }
            }
            // A combination matches when each of its attributes equals a selected one: for (Red,
            // M) with selections [Red, M], the count reaches 2, which is its size.
            if (count == combination.getAttributes().size()) {
                listener.onCombinationSelected(combination);
                break;
            } else {
                listener.onOutOfStock();
            }
        }

    }
}
