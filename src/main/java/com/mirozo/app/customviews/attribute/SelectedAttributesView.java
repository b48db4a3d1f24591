/*
 * Shows one attribute name and its chosen value in two text views, inflated from a layout into
 * this LinearLayout. The constructor inflates the layout and looks up both views, so setAttribute
 * can be called any time after construction. setAttribute keeps both objects and copies their
 * names into the text views.
 */
package com.mirozo.app.customviews.attribute;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirozo.app.R;
import com.mirozo.app.api.combination.attributes.Attribute;
import com.mirozo.app.api.combination.attributes.AttributeValue;

public class SelectedAttributesView extends LinearLayout {

    TextView attribute_name;
    TextView attribute_value;
    Attribute attribute;
    AttributeValue attributeValue;

    public SelectedAttributesView(Context context) {
        super(context);
        init(context);
    }


    private void init(Context context){
        inflate(context, R.layout.attributes_view,this);
        attribute_name = findViewById(R.id.attribute_name);
        attribute_value = findViewById(R.id.attribute_value);
    }


    /**
     * Both arguments are dereferenced, so neither may be null.
     */
    public void setAttribute(Attribute attribute,AttributeValue attributeValue) {
        this.attribute = attribute;
        this.attributeValue = attributeValue;
        attribute_name.setText(attribute.getName());
        attribute_value.setText(attributeValue.getName());
    }
}
