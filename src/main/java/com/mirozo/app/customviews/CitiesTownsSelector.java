/*
 * Composite form field for choosing a city or town. Typing is blocked, and a click or focus opens
 * the shared CitiesTownsDialog for the current region id, passing along the caller's callback. The
 * picked Region travels back through OnCitiesSelect to the caller, which hands it to setCity.
 * setCity mirrors it into a Citytown, so getCityTown reflects the latest pick, while setCityTown
 * loads a stored city without touching selectedCity. Nothing opens until setRegion_id supplies a
 * non-null id.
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
import com.mirozo.app.cityselect.CitiesTownsDialog;
import com.mirozo.app.generated_dao.Citytown;
import com.mirozo.app.generated_dao.Region;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Read-only field that opens the cities dialog of the region set with setRegion_id, on click or
 * focus, like RegionSelector. setFragmentActivity must be called before either event. The picked
 * city comes back as a Region and is kept by setCity.
 */
public class CitiesTownsSelector extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

    TextInputLayout cities_towns_input_layout;
    TextInputEditText cities_towns_field;
    /**
     * The last Region passed to setCity; setCityTown leaves it as it was, so after a profile city
     * is loaded getCity can still be null.
     */
    Region selectedCity;
    /**
     * The city form that getCityTown returns, written by whichever of setCity and setCityTown ran
     * last.
     */
    Citytown cityTown;
    /**
     * Sent to the dialog at each show, so changing it between opens makes the dialog list a
     * different region's cities.
     */
    String region_id;
    FragmentActivity fragmentActivity;
    private OnCitiesSelect selectCitiesCallback;

    /**
     * Receives the city picked in the dialog.
     */
    public interface OnCitiesSelect {
        void onCitiesSelect(Region city);
    }

    public CitiesTownsSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.inflate(context, R.layout.cities_towns_selector_view, this);
        cities_towns_input_layout = findViewById(R.id.cities_towns_input_layout);
        cities_towns_field = findViewById(R.id.cities_towns_field);
        // With no key listener the keyboard cannot edit the text, so it changes only through
        // setCity and setCityTown.
        cities_towns_field.setKeyListener(null);
        cities_towns_field.setOnClickListener(this);
        cities_towns_field.setOnFocusChangeListener(this);
    }

    private void showDialog() {
        // The cities are those of a region, so nothing opens before a region id is set.
        if (region_id == null) {
            return;
        }
        CitiesTownsDialog dialog = CitiesTownsDialog.getInstance();
        // The dialog is one shared fragment: it is shown only when it is not already added.
        if (!dialog.isAdded()) {
            // onCreateView reads both, so they are set before show.
            dialog.setRegionId(region_id);
            dialog.setCitiesSelectListener(selectCitiesCallback);
            dialog.show(fragmentActivity.getSupportFragmentManager(), "CitiesTownsDialog");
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
        cities_towns_field.setEnabled(enabled);
    }

    public void setError(String error) {
        cities_towns_input_layout.setErrorEnabled(true);
        cities_towns_input_layout.setError(error);
    }

    public void hideError() {
        // Turns error display off, which removes any shown message.
        cities_towns_input_layout.setErrorEnabled(false);
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    public void setSelectCitiesCallback(OnCitiesSelect selectCitiesCallback) {
        this.selectCitiesCallback = selectCitiesCallback;
    }

    public void setRegion_id(String region_id) {
        // Does not clear the current city; a caller that changes the region must call
        // setCity(null) itself if the old pick no longer applies.
        this.region_id = region_id;
    }

    public Region getCity() {
        return selectedCity;
    }

    /**
     * Shows the picked city's name like RegionSelector.setRegion: lower-cased, then capitalised. The
     * pick also becomes the city getCityTown returns (its id and name). A null city empties the
     * text and drops the previous pick.
     */
    public void setCity(Region selectedCity) {
        if (selectedCity != null) {
            // Needs a non-null name; for example, "NEW TOWN" is shown as "New Town".
            cities_towns_field.setText(WordUtils.capitalize(selectedCity.getName().toLowerCase()));
            this.selectedCity = selectedCity;
            cityTown = new Citytown();
            // The Citytown keeps the name unchanged; only the displayed text is recased.
            cityTown.setId(selectedCity.getId());
            cityTown.setName(selectedCity.getName());
        } else {
            cities_towns_field.setText("");
            this.selectedCity = null;
            // Clearing drops both forms, so getCity and getCityTown both return null afterwards.
            cityTown = null;
        }
    }

    public Citytown getCityTown() {
        return cityTown;
    }

    /**
     * Keeps a stored city (the profile's) and shows its name; a null city empties the text. A city
     * picked later with setCity replaces it.
     */
    public void setCityTown(Citytown cityTown) {
        // Keeps the caller's object itself, not a copy.
        this.cityTown = cityTown;
        if (cityTown != null) {
            // Uses the same recasing as setCity, so a stored city and a fresh pick look alike.
            cities_towns_field.setText(WordUtils.capitalize(cityTown.getName().toLowerCase()));
        } else {
            cities_towns_field.setText("");
        }
    }
}
