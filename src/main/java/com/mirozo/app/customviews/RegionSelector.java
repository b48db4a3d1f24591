/*
 * A compound view that shows a read-only region field and opens a region-picking dialog when the
 * field is tapped or gains focus. The dialog comes from the host activity's fragment manager, so
 * setFragmentActivity must be called before the user touches the field. The callback given to
 * setSelectRegionCallback is passed to the dialog, and the shown text and stored region change
 * only through setRegion.
 */
package com.mirozo.app.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mirozo.app.R;
import com.mirozo.app.generated_dao.Region;
import com.mirozo.app.region.RegionSelectDialog;

import org.apache.commons.lang3.text.WordUtils;

public class RegionSelector extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

    TextInputLayout region_input_layout;
    TextInputEditText region_field;
    /**
     * Only setRegion changes this, and getRegion returns it; it is null until a non-null region is
     * set.
     */
    Region selectedRegion;
    FragmentActivity fragmentActivity;
    /**
     * Fetched lazily on the first click or focus and then reused, so later opens check isAdded and
     * isVisible on this same instance.
     */
    RegionSelectDialog selectRegionDialog;
    private OnRegionSelect selectRegionCallback;



    public RegionSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context,attrs);
    }
    private void Init(Context context, AttributeSet attrs){
        // read attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RegionSelector);
        // The selectorType string picks which layout is inflated.
        String type = a.getString(R.styleable.RegionSelector_selectorType);

        // unknown types inflate no layout
        switch (type){
            case "1":
                // init view for user
                LinearLayout.inflate(context, R.layout.region_custom_view_user, this);
                break;
            // Types "1" and "2" inflate the same user layout, while "3" and "4" share
            // region_custom_view.
            case "2":
                LinearLayout.inflate(context, R.layout.region_custom_view_user, this);
                break;
            case "3":
                LinearLayout.inflate(context, R.layout.region_custom_view, this);
                break;
            case "4":
                LinearLayout.inflate(context, R.layout.region_custom_view, this);
                break;
            default:
                break;
        }

        // Both inflated layouts must contain these two ids.
        region_field =findViewById(R.id.region_field);

        region_input_layout = findViewById(R.id.region_input_layout);

        // With no key listener, the keyboard cannot edit the text, so it only changes through
        // setRegion. A first tap that only gives focus is handled by the focus listener.
        region_field.setKeyListener(null);
        region_field.setOnClickListener(this);
        region_field.setOnFocusChangeListener(this);

    }
    public Region getRegion() {
        return selectedRegion;
    }

    public void hideError() {
        region_input_layout.setErrorEnabled(false);

    }

    @Override
    public void onClick(View v) {
        // This throws if setFragmentActivity was never called.
        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        if(selectRegionDialog==null){
            selectRegionDialog=RegionSelectDialog.getInstance();
        }
        // The dialog is shown only when it is not already added and isVisible() returns false.
        if (!selectRegionDialog.isAdded()) {
            selectRegionDialog.setRegionSelectListener(selectRegionCallback);
            if (!selectRegionDialog.isVisible()) {
                selectRegionDialog.show(fm, "SelectRegionDialog");
            }
        }
        // The listener is set again even when the dialog is already showing, so the latest
        // callback set here receives the selection.
        selectRegionDialog.setRegionSelectListener(selectRegionCallback);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            FragmentManager fm = fragmentActivity.getSupportFragmentManager();
            if(selectRegionDialog==null){
                selectRegionDialog=RegionSelectDialog.getInstance();
            }
            // An already added dialog is not shown twice, because show would fail on a fragment
            // that is already added.
            if (selectRegionDialog.isAdded()) {
                return;
            }
            selectRegionDialog.setRegionSelectListener(selectRegionCallback);
            if (selectRegionDialog.isVisible()) {
                return;
            }
            selectRegionDialog.show(fm, "SelectRegionDialog");
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the inner field is toggled; super is not called, so the layout's own enabled state
        // is left as it was.
        region_field.setEnabled(enabled);
    }

    public void setError(String error) {
        // The error is enabled before the message is set, and hideError turns it back off.
        region_input_layout.setErrorEnabled(true);
        region_input_layout.setError(error);
    }



    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    public void setRegion(Region selectedRegion) {
        if(selectedRegion!=null) {
            // The name is lowercased and each word is capitalised, so "NORTH WEST" becomes "north
            // west" and then "North West".
            region_field.setText(WordUtils.capitalize(selectedRegion.getName().toLowerCase()));
            this.selectedRegion = selectedRegion;
        }else {
            // A null region clears both the text and the stored value.
            region_field.setText("");
            this.selectedRegion = null;
        }
    }

    public void setSelectRegionCallback(OnRegionSelect selectRegionCallback) {
        this.selectRegionCallback=selectRegionCallback;
    }
}
