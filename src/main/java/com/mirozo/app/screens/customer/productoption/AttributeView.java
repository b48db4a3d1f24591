/*
 * Builds one titled row of radio buttons for the values of a single attribute name, with one
 * button for each Attribute in the list given to bind. The RadioGroup reports the checked button's
 * id, which is that Attribute's list index, so onCheckedChanged maps it back to the Attribute,
 * tints the colour swatch for colour attributes and tells the SelectionListener. Buttons whose
 * Attribute appears in the default combination start checked.
 */
package com.mirozo.app.screens.customer.productoption;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.mirozo.app.R;
import com.mirozo.app.api.combination.attributes.Attribute;
import com.mirozo.app.api.combination.attributes.AttributeValue;
import com.mirozo.app.api.combination.product.ProductCombination;
import com.mirozo.app.helpers.Functions;

import java.util.ArrayList;
import java.util.List;

public class AttributeView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {

    TextView title;
    TextView colorTag;
    LinearLayout attributeGroup;
    RadioGroup valueGroup;

    /**
     * Stays null until a button in the group is checked.
     */
    Attribute selectedAttribute;

    String attributeType;

    List<Attribute> attributes = new ArrayList<>();

    ProductCombination combination;

    SelectionListener selectionListener;

    public AttributeView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.product_combination_attribute_view, this);
        title = findViewById(R.id.attribute_title);
        colorTag = findViewById(R.id.color_tag);
        attributeGroup = findViewById(R.id.attribute_group_cont);
        valueGroup = findViewById(R.id.attribute_value_group);
        valueGroup.setOnCheckedChangeListener(this);
    }

    public Attribute getSelectedAttribute() {
        return selectedAttribute;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId works as an index only because createValueButton gives each button its
        // position in attributes as its id.
        selectedAttribute = attributes.get(checkedId);
        // When the attribute type is "color" in any letter case, the value string is parsed as a
        // colour for the swatch; Color.parseColor throws IllegalArgumentException on a string it
        // cannot parse.
        if (attributeType.toLowerCase().equalsIgnoreCase("color")) colorTag.setBackgroundColor(Color.parseColor(selectedAttribute.getValue().getValue()));
        selectionListener.onSelectionChanged();
    }

    /**
     * The fields are set before any button is added because adding a checked button makes the
     * RadioGroup fire onCheckedChanged at once, and that handler reads attributes, attributeType
     * and the listener.
     */
    public void bind(List<Attribute> attributes, String attributeType, SelectionListener listener, ProductCombination combination) {
        this.attributes = attributes;
        this.attributeType = attributeType;
        this.selectionListener = listener;
        this.combination = combination;
        title.setText(attributeType);
        int i = 0;
        for (Attribute attribute : attributes) {
            boolean isDefault = isDefault(attribute);
            System.out.println("isDefault: " + isDefault);
            // The running index i becomes the button id and decides its margins.
            RadioButton button = createValueButton(attribute.getValue(), i, attributes.size(), isDefault);
            button.setOnClickListener(new AttributeClickListener(this));
            valueGroup.addView(button);
            i++;
        }
    }

    /**
     * Compares each attribute of the combination passed to bind with Attribute.equals, so bind
     * needs a non-null combination.
     */
    private boolean isDefault(Attribute attribute) {
        // Check whether the default combination contains the given attribute
        for (Attribute defaultAttribute : combination.getAttributes()) {
            if (defaultAttribute.equals(attribute)) return true;
        }

        return false;
    }

    private RadioButton createValueButton(final AttributeValue value, int index, int count, boolean checked) {

        AppCompatRadioButton cb = new AppCompatRadioButton(getContext());
        cb.setButtonDrawable(android.R.color.transparent);
        if (attributeType.toLowerCase().equalsIgnoreCase("color")) {
            cb.setBackground(getResources().getDrawable(R.drawable.attribute_selector));
        } else {
            cb.setBackground(getResources().getDrawable(R.drawable.attribute_selector));
        }

        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        int dp8 = Functions.dpToPx(8, getContext());
        int dp4 = Functions.dpToPx(4, getContext());
        // The last button gets an 8dp margin on every side. The others leave out the trailing side
        // (right in left-to-right layouts, left in right-to-left), so neighbours sit 8dp apart,
        // not 16dp. With three buttons, indices 0 and 1 drop the trailing margin and index 2 keeps
        // it.
        if (index == (count - 1)) {
            lp.setMargins(dp8, dp8, dp8, dp8);
        } else {
            if(!Functions.isRTL()){
                lp.setMargins(dp8, dp8, 0, dp8);
            }else{
                lp.setMargins(0, dp8, dp8, dp8);
            }
        }

        cb.setLayoutParams(lp);
        // The id is the index into attributes, used in onCheckedChanged
        cb.setId(index);
        cb.setGravity(Gravity.CENTER);
        cb.setText(value.getName());
        // The tag keeps the AttributeValue with its button.
        cb.setTag(value);

        if (checked) cb.setChecked(true);

        return cb;
    }
}
