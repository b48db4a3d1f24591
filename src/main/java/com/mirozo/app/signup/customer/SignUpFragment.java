/*
 * Customer sign-up dialog that serves as the view for SignUpPresenter. onCreateView finds the
 * widgets, gives the region and city selectors this fragment as their callback, builds the
 * presenter and attaches the next and close listeners, so the getters and error methods only work
 * after it has run. Getters turn widget state into strings for validation and for the request, and
 * the show and clear methods mark single fields. navigateAfterLogin picks the next screen by
 * account type once the new account is signed in.
 */
package com.mirozo.app.signup.customer;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mirozo.app.R;
import com.mirozo.app.customviews.CitiesTownsSelector;
import com.mirozo.app.customviews.OnRegionSelect;
import com.mirozo.app.customviews.RegionSelector;
import com.mirozo.app.generated_dao.Region;
import com.mirozo.app.generated_dao.UserCredentials;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseDialogFragment;

public class SignUpFragment extends BaseDialogFragment implements SignUpView, OnRegionSelect, CitiesTownsSelector.OnCitiesSelect {
    ImageView dismissButton;
    /**
     * Created in onCreateView with this fragment as its view; NextButtonListener reaches
     * validateInput and submitUser through this field.
     */
    SignUpPresenter presenter;
    TextInputEditText usernameField;
    TextInputEditText emailField;
    TextInputEditText passwordField;
    TextInputEditText retypePasswordField;
    RadioButton nothingRadio;
    RadioButton maleRadio;
    RadioButton femaleRadio;
    Button nextButton;
    TextInputEditText firstNameField;
    TextInputEditText lastNameField;

    /**
     * Custom selectors rather than text fields: a pick is stored inside the selector and reported
     * back through onRegionSelect or onCitiesSelect.
     */
    RegionSelector regionSelector;
    CitiesTownsSelector citiesSelector;
    TextInputEditText addressField;
    TextInputEditText phoneField;
    TextInputLayout usernameInputLayout;
    TextInputLayout emailInputLayout;
    TextInputLayout passwordInputLayout;
    TextInputLayout retypePasswordInputLayout;
    TextInputLayout firstNameInputLayout;
    TextInputLayout lastNameInputLayout;
    TextInputLayout addressInputLayout;
    TextInputLayout phoneInputLayout;
    FragmentManager manager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signup_screen, container, false);
        // Adjust-pan shifts the window so the focused field stays above the keyboard instead of
        // resizing it; it is set on the host activity's window, not only on this dialog's.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        usernameField = view.findViewById(R.id.username_field);
        emailField = view.findViewById(R.id.email_field);
        passwordField = view.findViewById(R.id.password_field);
        retypePasswordField = view.findViewById(R.id.retype_password_field);
        dismissButton = view.findViewById(R.id.dismiss_btn);
        NestedScrollView scrollContainer = view.findViewById(R.id.cont);
        usernameInputLayout = view.findViewById(R.id.username_input_layout);
        emailInputLayout = view.findViewById(R.id.email_input_layout);
        usernameInputLayout = view.findViewById(R.id.username_input_layout);
        passwordInputLayout = view.findViewById(R.id.password_input_layout);
        retypePasswordInputLayout = view.findViewById(R.id.retype_password_input_layout);
        nextButton = view.findViewById(R.id.next_btn);
        firstNameField = view.findViewById(R.id.firstname_field);
        lastNameField = view.findViewById(R.id.lastname_field);

        regionSelector = view.findViewById(R.id.region_selector_field);
        // Both selectors get the activity and this fragment as their pick callback, so choices
        // arrive in onRegionSelect and onCitiesSelect below.
        regionSelector.setFragmentActivity(getActivity());
        regionSelector.setSelectRegionCallback(this);

        citiesSelector = view.findViewById(R.id.city_town_field);
        citiesSelector.setFragmentActivity(getActivity());
        citiesSelector.setSelectCitiesCallback(this);

        nothingRadio = view.findViewById(R.id.nothing);
        maleRadio = view.findViewById(R.id.male);
        femaleRadio = view.findViewById(R.id.female);

        addressField = view.findViewById(R.id.address_field);
        phoneField = view.findViewById(R.id.phone_field);

        firstNameInputLayout = view.findViewById(R.id.firstname_input_layout);
        lastNameInputLayout = view.findViewById(R.id.lastname_input_layout);
        addressInputLayout = view.findViewById(R.id.address_input_layout);
        phoneInputLayout = view.findViewById(R.id.phone_input_layout);

        // Built only after every widget is found, because the presenter reads the form back
        // through this fragment's getters and error methods.
        presenter = new SignUpPresenter(this, getContext());

        nextButton.setOnClickListener(new NextButtonListener(this));
        dismissButton.setOnClickListener(new DismissSignUpListener(this));
        return view;
    }

    @Override
    public String getUsername() {

        // Username, email and both passwords are trimmed, so leading or trailing spaces neither
        // count toward length checks nor break the password match; for example " abc " becomes
        // "abc".
        return usernameField.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        return emailField.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return passwordField.getText().toString().trim();
    }

    @Override
    public String getRetypePassword() {
        return retypePasswordField.getText().toString().trim();
    }

    @Override
    public String getFirstName() {
        // Returned as typed, without trimming, so spaces count toward the presenter's
        // two-character minimum; the last name, address and phone getters behave the same way.
        return firstNameField.getText().toString();
    }

    @Override
    public String getLastName() {
        return lastNameField.getText().toString();
    }

    @Override
    public String getRegionId() {
        // With no region picked this returns "", which the presenter reads as no region; otherwise
        // it returns the id as text, so id 7 gives "7".
        if (regionSelector.getRegion() != null) {
            return String.valueOf(regionSelector.getRegion().getId());
        }

        return "";
    }

    /**
     * The city pick is held by the city selector as a Region. Returns "" when none is picked.
     */
    @Override
    public String getCityId() {
        if (citiesSelector.getCity() != null) {
            // getCity returns the picked city as a Region, so the same getId call as for regions
            // gives the city id.
            return String.valueOf(citiesSelector.getCity().getId());
        }
        return "";
    }

    @Override
    public String getAddress() {
        return addressField.getText().toString();
    }

    @Override
    public String getPhone() {
        return phoneField.getText().toString();
    }

    @Override
    public String getGender() {
        // Male is tested first. When neither male nor female is checked, including when
        // nothingRadio is the one checked, the gender sent is an empty string.
        if (maleRadio.isChecked()) {

            return "m";
        } else if (femaleRadio.isChecked()) {

            return "f";
        }

        return "";
    }

    /**
     * Each show method enables the layout's error, sets the text from the string resource id and
     * colours it mirozoPrimary. The matching clear method disables the error, which also hides
     * its text.
     */
    @Override
    public void showUsernameError(int error) {
        usernameInputLayout.setErrorEnabled(true);
        usernameInputLayout.setError(getString(error));
        // The colour is looked up on each call and wrapped in a ColorStateList so the error text
        // uses it in every state.
        usernameInputLayout.setErrorTextColor(ColorStateList.valueOf(getResources().getColor(R.color.mirozoPrimary)));
    }

    @Override
    public void showEmailError(int error) {
        emailInputLayout.setErrorEnabled(true);
        emailInputLayout.setError(getString(error));
        emailInputLayout.setErrorTextColor(ColorStateList.valueOf(getResources().getColor(R.color.mirozoPrimary)));
    }

    @Override
    public void showPasswordError(int error) {
        passwordInputLayout.setErrorEnabled(true);
        passwordInputLayout.setError(getString(error));
        passwordInputLayout.setErrorTextColor(ColorStateList.valueOf(getResources().getColor(R.color.mirozoPrimary)));
    }

    @Override
    public void showRetypePasswordError(int error) {
        retypePasswordInputLayout.setErrorEnabled(true);
        retypePasswordInputLayout.setError(getString(error));
        retypePasswordInputLayout.setErrorTextColor(ColorStateList.valueOf(getResources().getColor(R.color.mirozoPrimary)));
    }

    @Override
    public void showFirstNameError(int error) {
        firstNameInputLayout.setErrorEnabled(true);
        firstNameInputLayout.setError(getString(error));
        firstNameInputLayout.setErrorTextColor(ColorStateList.valueOf(getResources().getColor(R.color.mirozoPrimary)));
    }

    @Override
    public void showLastNameError(int error) {
        lastNameInputLayout.setErrorEnabled(true);
        lastNameInputLayout.setError(getString(error));
        lastNameInputLayout.setErrorTextColor(ColorStateList.valueOf(getResources().getColor(R.color.mirozoPrimary)));
    }

    @Override
    public void showRegionError(int error) {
        // Region and city errors go through the selectors' own setError, so no error colour or
        // enabled flag is set here.
        regionSelector.setError(getString(error));
    }

    @Override
    public void showCityError(int error) {
        citiesSelector.setError(getString(error));
    }

    @Override
    public void showPhoneError(int error) {
        phoneInputLayout.setErrorEnabled(true);
        phoneInputLayout.setError(getString(error));
        phoneInputLayout.setErrorTextColor(ColorStateList.valueOf(getResources().getColor(R.color.mirozoPrimary)));
    }

    @Override
    public void showMessage(String message) {
        // Shows the text in a dialog; CreateUserCallback uses this for the server's error message
        // and for the no-connection notice.
        Functions.showDialog(getContext(), message);
    }

    @Override
    public void clearUsernameError() {
        usernameInputLayout.setErrorEnabled(false);
    }

    @Override
    public void clearEmailError() {
        emailInputLayout.setErrorEnabled(false);
    }

    @Override
    public void hideRegionError() {
        // Counterparts of showRegionError and showCityError, using each selector's own hideError.
        regionSelector.hideError();
    }

    @Override
    public void hideCityError() {
        citiesSelector.hideError();
    }

    @Override
    public void clearPhoneError() {
        phoneInputLayout.setErrorEnabled(false);
    }

    @Override
    public void clearPasswordError() {
        passwordInputLayout.setErrorEnabled(false);
    }

    @Override
    public void clearRetypePasswordError() {
        retypePasswordInputLayout.setErrorEnabled(false);
    }

    @Override
    public void clearFirstNameError() {
        firstNameInputLayout.setErrorEnabled(false);
    }

    @Override
    public void clearLastNameError() {
        lastNameInputLayout.setErrorEnabled(false);
    }

    /**
     * Picking a region drops the city picked before, limits the city selector to that region's id
     * and moves focus there.
     */
    @Override
    public void onRegionSelect(Region region) {
        regionSelector.setRegion(region);
        // With the city cleared, getCityId returns "" until a new city is picked, so submitting
        // now shows the city required error while the region stays set.
        citiesSelector.setCity(null);
        // The selector gets the region id as a string, for example "7", in the same format as
        // getRegionId.
        citiesSelector.setRegion_id(String.valueOf(region.getId()));
        citiesSelector.requestFocus();
    }

    @Override
    public void onCitiesSelect(Region city) {
        // The picked city is stored in its selector, and focus moves on to the address field that
        // follows it.
        citiesSelector.setCity(city);
        addressField.requestFocus();
    }


    @Override
    public void fetchFacebookProfile() {
        
    }

    @Override
    public void navigateAfterLogin(UserCredentials credentials) {
        // Functions.isCustomer decides from the returned credentials; any account it does not
        // class as a customer goes to onStoreSignIn.
        if (Functions.isCustomer(credentials)) {
            onCustomerSignIn();
        } else {
            onStoreSignIn();
        }
    }


    /**
     * The fragment manager of the chooser that opened this dialog, handed on before it closes.
     */
    public void setManager(FragmentManager manager) {
        this.manager = manager;
    }
}
