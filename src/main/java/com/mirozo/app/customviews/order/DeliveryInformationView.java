/*
 * Shows a delivery address, city or town, and region, with an optional inline editor. A read
 * container and an edit container swap places via the edit and save icons. Saving runs validate()
 * and copies the typed address and the chosen city and region into the read labels. The region and
 * city pickers call back into this view, and picking a region clears and re-scopes the city
 * picker. setOrder or setStoreOrderInfo fill both the labels and the editor from existing data,
 * and getAddress and isEditMode let the host read the current state.
 */
package com.mirozo.app.customviews.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mirozo.app.R;
import com.mirozo.app.customviews.CitiesTownsSelector;
import com.mirozo.app.customviews.OnRegionSelect;
import com.mirozo.app.customviews.RegionSelector;
import com.mirozo.app.generated_dao.Citytown;
import com.mirozo.app.generated_dao.Order;
import com.mirozo.app.generated_dao.Region;
import com.mirozo.app.helpers.Functions;

import org.apache.commons.lang3.text.WordUtils;

/**
 * There is no (Context, AttributeSet) constructor, so this view can only be built in code. It
 * takes the host FragmentActivity, which both pickers need, and hideEdit, which keeps the edit
 * icon hidden so the view stays read-only.
 */
@SuppressLint("ViewConstructor")
public class DeliveryInformationView extends LinearLayout implements CitiesTownsSelector.OnCitiesSelect, OnRegionSelect{

	TextView edit_icon, address, city_town, region, save_icon;
	LinearLayout edit_container, view_container, title_cont;
	TextInputLayout address_input_layout;
	TextInputEditText address_field;
	public CitiesTownsSelector city_town_field;
	RegionSelector region_selector_field;
	Order orderInfo;
	Context context;
	FragmentActivity fragmentActivity;
	Order order;
	/**
	 * True while the editor is open. The edit icon sets it, and only a save that passes validation
	 * clears it.
	 */
	boolean isEditMode = false;
	boolean hideEdit = false;

	public DeliveryInformationView(Context context, FragmentActivity fragmentActivity,boolean hideEdit) {
		super(context);
		this.context = context;
		this.fragmentActivity = fragmentActivity;
		this.hideEdit = hideEdit;
		Init(context);
	}

	private void Init(Context context) {
		inflate(context, R.layout.delivery_information_view, this);
		edit_container = findViewById(R.id.edit_container);
		view_container = findViewById(R.id.view_container);
		title_cont = findViewById(R.id.title_cont);
		address = findViewById(R.id.address);
		city_town = findViewById(R.id.city_town);
		region = findViewById(R.id.region);
		edit_icon = findViewById(R.id.edit_icon);
		save_icon = findViewById(R.id.save_icon);
		region_selector_field = findViewById(R.id.region_selector_field);
		region_selector_field.setFragmentActivity(fragmentActivity);
		region_selector_field.setSelectRegionCallback(this);
		city_town_field = findViewById(R.id.city_town_field);
		city_town_field.setFragmentActivity(fragmentActivity);
		city_town_field.setSelectCitiesCallback(this);
		address_input_layout = findViewById(R.id.address_input_layout);
		address_field = findViewById(R.id.address_field);
		// The view starts in read mode. The edit icon's visibility is decided again by hideEdit at
		// the end of Init.
		edit_container.setVisibility(View.GONE);
		view_container.setVisibility(View.VISIBLE);
		save_icon.setVisibility(GONE);
		edit_icon.setVisibility(VISIBLE);
		edit_icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("edit address click");
				edit_container.setVisibility(View.VISIBLE);
				view_container.setVisibility(View.GONE);
				save_icon.setVisibility(VISIBLE);
				edit_icon.setVisibility(GONE);
				isEditMode = true;
			}
		});
		save_icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// If validation fails, nothing here changes: the editor stays open and shows the
				// errors that validate() set.
				if (validate()) {
					save_icon.setVisibility(GONE);
					edit_icon.setVisibility(VISIBLE);
					edit_container.setVisibility(View.GONE);
					view_container.setVisibility(View.VISIBLE);
					isEditMode = false;
					address.setText(Functions.capitalizeFirstLetter(address_field.getText().toString()));

					// validate() has already ensured both selectors hold a pick, so getCityTown()
					// and getRegion() are non-null here. Lowercasing first normalises the case,
					// e.g. "NEW TOWN" becomes "New Town".
					city_town.setText(WordUtils.capitalize(city_town_field.getCityTown().getName().toLowerCase()));

					region.setText(WordUtils.capitalize(region_selector_field.getRegion().getName().toLowerCase()));

				}

			}
		});
		// This overrides the VISIBLE set above. With hideEdit on, both icons are gone, so the
		// editor cannot be opened.
		if (hideEdit)
			edit_icon.setVisibility(GONE);
		else
			edit_icon.setVisibility(VISIBLE);
	}
	/**
	 * Checks all three fields without stopping at the first failure, so every missing field shows
	 * its error at once, and any field that passes has its error cleared. An address of only
	 * spaces counts as filled.
	 */
	private boolean validate() {
		boolean valid = true;
		if (address_field.getText().toString().isEmpty()) {
			address_input_layout.setErrorEnabled(true);
			address_input_layout.setError(context.getString(R.string.error_validation_required));
			valid = false;
		}else{
			address_input_layout.setErrorEnabled(false);
		}
		if(region_selector_field.getRegion() == null){
			region_selector_field.setError(context.getString(R.string.error_validation_required));
			valid = false;
		}else{
			region_selector_field.hideError();
		}
		if(city_town_field.getCity() == null){
			city_town_field.setError(context.getString(R.string.error_validation_required));
			valid = false;
		}else{
			city_town_field.hideError();
		}
		return valid;
	}

	/**
	 * Reads the editor, not the read label, so the result includes unsaved edits.
	 */
	public String getAddress() {
		return address_field.getText().toString();
	}

	public boolean isEditMode() {
		return isEditMode;
	}
	@Override
	public void onCitiesSelect(Region city) {
		// Stores the pick in the city picker and moves focus to the address field as the next
		// input.
		city_town_field.setCity(city);
		address_field.requestFocus();

	}

	/**
	 * The city picker stays tied to the chosen region: its earlier city is dropped, it is enabled
	 * and given that region's id, and focus moves to it next.
	 */
	@Override
	public void onRegionSelect(Region region) {
		region_selector_field.setRegion(region);
		city_town_field.setCity(null);
		city_town_field.setEnabled(true);
		city_town_field.setRegion_id(String.valueOf(region.getId()));
		city_town_field.requestFocus();
	}

	/**
	 * The order must have a delivery city or town with a region. WordUtils.capitalize only raises
	 * the first letter of each word without lowercasing, so "north coast" shows as "North Coast"
	 * while an all-caps name stays all caps.
	 */
	public void setOrder(Order order) {
		this.order = order;
		address.setText(Functions.capitalizeFirstLetter(order.getDelivery_address()));
		city_town.setText(WordUtils.capitalize(order.getDelivery_city_town().getName()));
		region.setText(WordUtils.capitalize(order.getDelivery_city_town().getRegion().getName()));
		address_field.setText(Functions.capitalizeFirstLetter(order.getDelivery_address()));
		region_selector_field.setRegion(order.getDelivery_city_town().getRegion());
		city_town_field.setCity(order.getDelivery_city_town().getRegion());
		// The order's own city is what a submit sends until another city is picked.
		city_town_field.setCityTown(order.getDelivery_city_town());
	}

	/**
	 * Fills the labels and editor in the same way as setOrder for store-side screens. It also
	 * hides the title row, keeps no order and does not call setCityTown.
	 */
	public void setStoreOrderInfo(Citytown delivery_city_town,String delivery_address){
		title_cont.setVisibility(GONE);
		this.address.setText(Functions.capitalizeFirstLetter(delivery_address));
		this.city_town.setText(WordUtils.capitalize(delivery_city_town.getName()));
		this.region.setText(WordUtils.capitalize(delivery_city_town.getRegion().getName()));
		address_field.setText(Functions.capitalizeFirstLetter(delivery_address));
		region_selector_field.setRegion(delivery_city_town.getRegion());
		city_town_field.setCity(delivery_city_town.getRegion());
	}
}
