/*
 * Shows the customer's profile as a locked form and lets the user unlock it with Edit and submit
 * changes with Save. On view creation it finds every input, registers itself as the callback for
 * the region and city selectors, creates a presenter that fills the form, and disables all fields.
 * The presenter works with the form through the getters and setters here. Date of birth cannot be
 * typed: the field opens a date picker seeded from its current text, and the picked date is
 * written back as dd/MM/yyyy.
 */
package com.mirozo.app.screens.customer.account.update;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mirozo.app.R;
import com.mirozo.app.customviews.CitiesTownsSelector;
import com.mirozo.app.customviews.DatePickerDialogRange;
import com.mirozo.app.customviews.OnRegionSelect;
import com.mirozo.app.customviews.RegionSelector;
import com.mirozo.app.generated_dao.Citytown;
import com.mirozo.app.generated_dao.Region;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class ProfileFragment extends BaseFragment implements OnRegionSelect, CitiesTownsSelector.OnCitiesSelect, ProfileView {

    View rootView;
    RadioButton maleRadio;
    RadioButton femaleRadio;
    RadioButton nothingRadio;
    TextInputEditText dobField;
    TextInputEditText emailField;
    TextInputEditText phoneField;
    TextInputEditText addressField;
    TextInputEditText usernameField;
    TextInputEditText firstNameField;
    TextInputEditText lastNameField;
    TextInputLayout dobLayout;
    TextInputLayout emailLayout;
    TextInputLayout phoneLayout;
    TextInputLayout addressLayout;
    TextInputLayout usernameLayout;
    TextInputLayout firstNameLayout;
    TextInputLayout lastNameLayout;
    CitiesTownsSelector cityTownSelector;
    RegionSelector regionSelector;
    CustomerAccountPresenter presenter;

    /**
     * Decides which of the two menu items is visible; it starts false and only the Edit item sets
     * it to true.
     */
    boolean editMode = false;

    /**
     * The date-of-birth dialog, or null; the click listener skips creating one while it is showing
     * and the cancel listener clears it.
     */
    DatePickerDialogRange datePicker;
    Date dob;
    /**
     * Initial picker date parts, refreshed from the field each time the picker opens; when the
     * field holds no parseable date they keep their last values, zero at first. The month is
     * zero-based as Calendar returns it.
     */
    int dobYear;
    int dobMonth;
    int dobDay;

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Both items come from the menu inflated in onCreateOptionsMenu; exactly one is shown,
        // Edit in view mode and Save in edit mode.
        MenuItem edit = menu.findItem(R.id.menu_edit);
        MenuItem save = menu.findItem(R.id.menu_save);
        if (!editMode){
            edit.setVisible(true);
            save.setVisible(false);
        }else{
            edit.setVisible(false);
            save.setVisible(true);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        switch (menuId){
            case R.id.menu_edit:
                // Requests a menu rebuild so onPrepareOptionsMenu swaps Edit for Save, then
                // unlocks the form.
                getActivity().invalidateOptionsMenu();
                editMode = true;
                enableFields();

                break;

            case R.id.menu_save:
                // Save delegates the whole submission to the presenter.
                presenter.submitUpdate();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_profile_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }



    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.more_profile_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.profile_view, container, false);
        // The presenter gets this fragment as its view; showCustomerInfo is called only after
        // every field below has been found.
        presenter = new CustomerAccountPresenter(this);

        //init
        dobField = rootView.findViewById(R.id.dob_field);
        usernameField = rootView.findViewById(R.id.username_field);
        emailField = rootView.findViewById(R.id.email_field);
        firstNameField = rootView.findViewById(R.id.firstname_field);
        lastNameField = rootView.findViewById(R.id.lastname_field);

        regionSelector = rootView.findViewById(R.id.region_selector_field);
        // Each selector needs the hosting activity and a callback target; this fragment receives
        // choices through onRegionSelect and onCitiesSelect.
        regionSelector.setFragmentActivity(getActivity());
        regionSelector.setSelectRegionCallback(this);

        cityTownSelector = rootView.findViewById(R.id.city_town_field);
        cityTownSelector.setFragmentActivity(getActivity());
        cityTownSelector.setSelectCitiesCallback(this);

        nothingRadio = rootView.findViewById(R.id.nothing);
        maleRadio = rootView.findViewById(R.id.male);
        femaleRadio = rootView.findViewById(R.id.female);
        addressField = rootView.findViewById(R.id.address_field);
        phoneField = rootView.findViewById(R.id.phone_field);
        dobLayout = rootView.findViewById(R.id.dob_input_layout);
        usernameLayout = rootView.findViewById(R.id.username_input_layout);
        emailLayout = rootView.findViewById(R.id.email_input_layout);
        firstNameLayout = rootView.findViewById(R.id.firstname_input_layout);
        lastNameLayout = rootView.findViewById(R.id.lastname_input_layout);
        addressLayout = rootView.findViewById(R.id.address_input_layout);
        phoneLayout = rootView.findViewById(R.id.phone_input_layout);

        // Without this call the fragment's Edit and Save items would not be added to the
        // activity's menu.
        setHasOptionsMenu(true);
        presenter.showCustomerInfo();

        // The form is locked after it is filled, so the screen opens in view mode.
        disableFields();

        // With no key listener the date field cannot be typed into, so the picker is the only way
        // to change it; focus and click both lead there.
        dobField.setKeyListener(null);
        dobField.setOnFocusChangeListener(new DobFocusChangeListener(this));
        dobField.setOnClickListener(new DobClickListener(this));

        return rootView;
    }

    /**
     * Locks every input, including the gender radios and both selectors; enableFields mirrors this
     * list, so a new input must be added to both.
     */
    private void disableFields(){
        cityTownSelector.setEnabled(false);
        regionSelector.setEnabled(false);
        usernameField.setEnabled(false);
        emailField.setEnabled(false);
        firstNameField.setEnabled(false);
        lastNameField.setEnabled(false);
        addressField.setEnabled(false);
        phoneField.setEnabled(false);
        nothingRadio.setEnabled(false);
        maleRadio.setEnabled(false);
        femaleRadio.setEnabled(false);
        dobField.setEnabled(false);
    }

    private void enableFields(){
        regionSelector.setEnabled(true);
        cityTownSelector.setEnabled(true);
        usernameField.setEnabled(true);
        emailField.setEnabled(true);
        firstNameField.setEnabled(true);
        lastNameField.setEnabled(true);
        addressField.setEnabled(true);
        phoneField.setEnabled(true);
        nothingRadio.setEnabled(true);
        maleRadio.setEnabled(true);
        femaleRadio.setEnabled(true);
        dobField.setEnabled(true);
    }

    final void showDatePicker(){
        Calendar c = Calendar.getInstance();
        // Today at 23:59:59 is passed to the dialog and also set as its maximum date, so today can
        // be chosen but no later day.
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        // Parses the field in the same dd/MM/yyyy form DobDateSetListener writes: 05/01/1990 gives
        // year 1990, month 0, day 5 as the picker's start date.
        dob = Functions.stringToDate(getDob(), "dd/MM/yyyy");
        if (dob != null){
            Calendar cal = Calendar.getInstance();
            cal.setTime(dob);
            dobYear = cal.get(Calendar.YEAR);
            dobMonth = cal.get(Calendar.MONTH);
            dobDay = cal.get(Calendar.DAY_OF_MONTH);
        }
        datePicker = new DatePickerDialogRange(getContext(),
                new DobDateSetListener(this), dobYear, dobMonth, dobDay, null, c);
        // setMaxDate exists only from API level 11, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            datePicker.getDatePicker().setMaxDate(c.getTimeInMillis());
        }
        datePicker.setCustomTitle(Functions.getCustomTitleView(
                getString(R.string.profile_date_of_birth), getContext()));
        // The cancel listener clears datePicker so a later tap builds a new dialog.
        datePicker.setOnCancelListener(new DatePickerCancelListener(this));
        datePicker.show();
    }

    /**
     * Returns "f" or "m" from the checked radio, or null when neither is checked, which includes
     * the no-answer radio.
     */
    public String getGender() {
        String gender = null;
        if (femaleRadio.isChecked()) {
            gender = "f";
        } else if (maleRadio.isChecked()) {
            gender = "m";

        }
        return gender;
    }

    public String getDob() {
        // Returns the trimmed text, which is what showDatePicker parses.
        return dobField.getText().toString().trim();
    }

    public String getFirstName() {
        return firstNameField.getText().toString();
    }

    public String getLastName() {
        return lastNameField.getText().toString();
    }

    public String getPhone() {
        return phoneField.getText().toString();
    }

    public String getUsername() {
        return usernameField.getText().toString();
    }

    public void showUpdateSuccess() {
        Snackbar snackbar = Snackbar.make(rootView, getString(R.string.profile_update_success), Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(ContextCompat.getColor(getContext(), R.color.mirozoPrimary));
        snackbar.show();
    }



    public void setAddress(String address) {
        // The address is shown with its first letter capitalised; the other setters show their
        // text unchanged.
        addressField.setText(Functions.capitalizeFirstLetter(address));
    }

    public void setDob(String dob) {
        dobField.setText(dob);
    }

    public void setEmail(String email) {
        emailField.setText(email);
    }

    public void setFirstName(String firstName) {
        firstNameField.setText(firstName);
    }

    public void setGender(String gender) {
        // Null, empty or any value other than "f" or "m" leaves all three radios as they are.
        if (!StringUtils.isEmpty(gender)) {
            switch (gender) {
                case "f":
                    femaleRadio.setChecked(true);
                    maleRadio.setChecked(false);
                    nothingRadio.setChecked(false);
                    break;
                case "m":
                    femaleRadio.setChecked(false);
                    maleRadio.setChecked(true);
                    nothingRadio.setChecked(false);
                    break;
            }
        }
    }

    public void setLastName(String lastName) {
        lastNameField.setText(lastName);
    }

    public void setPhone(String phone) {
        phoneField.setText(phone);
    }

    public void setUsername(String username) {
        usernameField.setText(username);
    }

    public void showError(String message) {
        Functions.showDialog(getContext(), message);
    }

    public void setCityTown(Citytown cityTown) {
        cityTownSelector.setCityTown(cityTown);
    }

    public Citytown getCityTown() {
        return cityTownSelector.getCityTown();
    }

    public void setRegion(Region region) {
        regionSelector.setRegion(region);
    }

    public Region getRegion() {
        return regionSelector.getRegion();
    }

    @Override
    public void onCitiesSelect(Region region) {
        // Hands the selection to the city selector and moves focus on to the address field.
        cityTownSelector.setCity(region);
        addressField.requestFocus();
    }

    @Override
    public void onRegionSelect(Region region) {
        regionSelector.setRegion(region);
        // Drops the city picked before, passes the chosen region's id to the city selector as a
        // string, then moves focus there.
        cityTownSelector.setCity(null);
        cityTownSelector.setRegion_id(String.valueOf(region.getId()));
        cityTownSelector.requestFocus();
    }

    public String getAddress() {
        return addressField.getText().toString();
    }

    public String getEmail() {
        return emailField.getText().toString();
    }

}
