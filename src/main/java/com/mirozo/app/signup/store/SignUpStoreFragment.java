/*
 * Store sign-up form shown as a dialog fragment and used as the view of StoreSignUpPresenter: the
 * presenter reads the entered values through the getters and reports problems through the show and
 * clear error methods. onCreate builds the store payload and copies the email from a
 * CreateUserPayload argument; onCreateView then hands that payload to a new presenter, so the two
 * must run in that order. The region, city and category selectors call back into this fragment,
 * and each choice moves focus on through the form. The city selector stays disabled until a region
 * is chosen, and popBackOrClose leaves the sign-up flow once a store is created.
 */
package com.mirozo.app.signup.store;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mirozo.app.R;
import com.mirozo.app.api.createstore.CreateStorePayload;
import com.mirozo.app.api.createuser.CreateUserPayload;
import com.mirozo.app.customviews.CategoriesSelector;
import com.mirozo.app.customviews.CitiesTownsSelector;
import com.mirozo.app.customviews.OnRegionSelect;
import com.mirozo.app.customviews.RegionSelector;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.Region;
import com.mirozo.app.screens.BaseDialogFragment;
import com.mirozo.app.screens.customer.CustomerToolbarActivity;

import java.util.List;

public class SignUpStoreFragment extends BaseDialogFragment implements SignUpStoreContract, OnRegionSelect, CitiesTownsSelector.OnCitiesSelect, CategoriesSelector.OnCategoriesSelect, SignUpStoreCallbacks {
    StoreSignUpPresenter presenter;
    Toolbar toolbar;

    CreateStorePayload createStorePayload;
    /**
     * Set only when the arguments carry a CreateUserPayload; otherwise it stays null.
     */
    CreateUserPayload createUserPayload;

    TextInputEditText usernameField;
    TextInputEditText storeNameField;
    TextInputEditText emailField;
    TextInputEditText passwordField;
    TextInputEditText retypePasswordField;
    TextInputLayout usernameInputLayout;
    TextInputLayout storeNameInputLayout;
    TextInputLayout emailInputLayout;
    TextInputLayout passwordInputLayout;
    TextInputLayout retypePasswordInputLayout;

    RegionSelector regionSelector;
    CitiesTownsSelector cityTownSelector;
    CategoriesSelector categoriesSelector;
    Button nextButton;

    TextInputEditText descriptionField;

    TextInputEditText addressField;

    TextInputEditText phoneField;

    TextInputLayout descriptionInputLayout;

    TextInputLayout addressInputLayout;

    TextInputLayout phoneInputLayout;

    FragmentManager manager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signup_store_screen, container, false);
        // Adjust-pan mode on the host activity's window shifts the window so the focused field
        // stays visible above the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        toolbar = view.findViewById(R.id.toolbar);

        usernameField = view.findViewById(R.id.username_field);
        ImageView dismiss = view.findViewById(R.id.dismiss_btn);
        dismiss.setOnClickListener(new DismissClickListener(this));
        storeNameField = view.findViewById(R.id.storename_field);
        emailField = view.findViewById(R.id.email_field);
        passwordField = view.findViewById(R.id.password_field);
        retypePasswordField = view.findViewById(R.id.retype_password_field);
        NestedScrollView scrollView = view.findViewById(R.id.cont);
        usernameInputLayout = view.findViewById(R.id.username_input_layout);
        storeNameInputLayout = view.findViewById(R.id.storename_input_layout);
        emailInputLayout = view.findViewById(R.id.email_input_layout);
        usernameInputLayout = view.findViewById(R.id.username_input_layout);
        passwordInputLayout = view.findViewById(R.id.password_input_layout);
        retypePasswordInputLayout = view.findViewById(R.id.retype_password_input_layout);
        nextButton = view.findViewById(R.id.next_btn);
        // onCreate has already built createStorePayload, so the presenter receives it with any
        // email from the arguments already copied in.
        presenter = new StoreSignUpPresenter(this, createStorePayload);

        descriptionField    = view.findViewById(R.id.description_field);
        addressField        = view.findViewById(R.id.address_field);
        phoneField          = view.findViewById(R.id.phone_field);

        descriptionInputLayout  = view.findViewById(R.id.description_input_layout);
        addressInputLayout   = view.findViewById(R.id.address_input_layout);
        phoneInputLayout   = view.findViewById(R.id.phone_input_layout);

        regionSelector          = view.findViewById(R.id.region_selector_field);
        // Each selector gets the host activity and this fragment as its callback, which leads to
        // onRegionSelect, onCitiesSelect and onCategorySelect.
        regionSelector.setFragmentActivity(getActivity());
        regionSelector.setSelectRegionCallback(this);

        cityTownSelector          = view.findViewById(R.id.city_town_field);
        cityTownSelector.setFragmentActivity(getActivity());
        cityTownSelector.setSelectCitiesCallback(this);
        // Stays disabled until onRegionSelect supplies a region id.
        cityTownSelector.setEnabled(false);

        categoriesSelector          = view.findViewById(R.id.categories_selector_field);
        categoriesSelector.setFragmentActivity(getActivity());
        categoriesSelector.setSelectCategoriesCallback(this);

        Button nextButton = view.findViewById(R.id.next_btn);
        // Tapping next runs the presenter's validation and, only if that passes, the store
        // creation.
        nextButton.setOnClickListener(new SignUpClickListener(this));
        // Runs after the toolbar lookup, because setupToolbar dereferences the toolbar.
        setupToolbar();
        return view;
    }

    private void setupToolbar() {
        TextView title = toolbar.findViewById(R.id.title);
        // A null typeface with BOLD keeps the default font family, in bold.
        title.setTypeface(null, Typeface.BOLD);
        title.setText(getContext().getString(R.string.signup_account_title));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_store_24dp);
        // The back arrow pops the activity's back stack instead of dismissing this dialog.
        toolbar.setNavigationOnClickListener(new SignUpBackClickListener(this));
    }

    @Override
    public void onCategorySelect(List<Category> categories) {
        Log.d("SignUpStoreAccountFragm", "onCategorySelect: " + categories.toString());
        // The chosen categories are stored in the selector, where getSelectedCategoryIds reads
        // them, and focus then moves to the phone field.
        categoriesSelector.setSelectedCategory(categories);
        phoneField.requestFocus();
    }

    @Override
    public void onRegionSelect(Region region) {
        regionSelector.setRegion(region);
        // Clearing the city drops a choice made under the previous region. The selector is then
        // enabled and given the new region's id as a string, so id 7 becomes "7".
        cityTownSelector.setCity(null);
        cityTownSelector.setEnabled(true);
        cityTownSelector.setRegion_id(String.valueOf(region.getId()));
        cityTownSelector.requestFocus();
    }

    /**
     * The getters return the field text exactly as typed, without trimming; it is empty when
     * nothing was typed.
     */
    public String getUsername() {
        return usernameField.getText().toString();
    }

    public String getEmail() {
        return emailField.getText().toString();
    }

    public String getPassword() {
        return passwordField.getText().toString();
    }

    public String getRetypePassword() {
        return retypePasswordField.getText().toString();
    }


    /**
     * Sets the message from a string resource, enables the error and colors it with the app's
     * primary color; the email, password, retype and store name variants do the same for their own
     * layouts.
     */
    public void showUsernameError(int messageID) {
        usernameInputLayout.setError(getString(messageID));
        usernameInputLayout.setErrorEnabled(true);
        usernameInputLayout.setErrorTextColor(ColorStateList.valueOf(getResources().getColor(R.color.mirozoPrimary)));
    }

    /**
     * Disabling the error hides the message that showUsernameError set.
     */
    public void clearUsernameError() {
        usernameInputLayout.setErrorEnabled(false);
    }

    public void showEmailError(int messageID) {
        emailInputLayout.setError(getString(messageID));
        emailInputLayout.setErrorEnabled(true);
        emailInputLayout.setErrorTextColor(ColorStateList.valueOf(getResources().getColor(R.color.mirozoPrimary)));
    }

    public void clearEmailError() {
        emailInputLayout.setErrorEnabled(false);
    }

    public void showPasswordError(int messageID) {
        passwordInputLayout.setError(getString(messageID));
        passwordInputLayout.setErrorEnabled(true);
        passwordInputLayout.setErrorTextColor(ColorStateList.valueOf(getResources().getColor(R.color.mirozoPrimary)));
    }

    public void clearPasswordError() {
        passwordInputLayout.setErrorEnabled(false);
    }

    public void showRetypePasswordError(int messageID) {
        retypePasswordInputLayout.setError(getString(messageID));
        retypePasswordInputLayout.setErrorEnabled(true);
        retypePasswordInputLayout.setErrorTextColor(ColorStateList.valueOf(getResources().getColor(R.color.mirozoPrimary)));
    }

    public void clearRetypePasswordError() {
        retypePasswordInputLayout.setErrorEnabled(false);
    }

    @Nullable
    public String getSelectedRegionId() {
        // Returns the chosen region's id as a string, or an empty string rather than null when no
        // region is chosen.
        if (regionSelector.getRegion()!=null){
            return String.valueOf(regionSelector.getRegion().getId());
        }
        return "";
    }

    @Nullable
    public String getCityId() {
        // Same rule for the city, so it also gives an empty string right after a region change
        // clears the city.
        if (cityTownSelector.getCity() != null) {
            return String.valueOf(cityTownSelector.getCity().getId());
        }
        return "";
    }

    public long[] getSelectedCategoryIds() {
        // Copies the ids of the selected categories in list order, so categories with ids 4 and 9
        // give {4, 9}; with none selected the array has length zero.
        long[] selectedCategoryIds = new long[categoriesSelector.getSelectedCategory().size()];
        for (int i = 0; i < categoriesSelector.getSelectedCategory().size(); i++) {
            selectedCategoryIds[i] = categoriesSelector.getSelectedCategory().get(i).getId();
        }
        return selectedCategoryIds;
    }


    public void showStoreNameError(int messageID) {
        storeNameInputLayout.setError(getString(messageID));
        storeNameInputLayout.setErrorEnabled(true);
        storeNameInputLayout.setErrorTextColor(ColorStateList.valueOf(getResources().getColor(R.color.mirozoPrimary)));
    }

    public void clearStoreNameError() {
        storeNameInputLayout.setErrorEnabled(false);
    }

    @Override
    public void onCitiesSelect(Region city) {
        // Records the city in its selector, where getCityId reads it, then moves focus to the
        // address field.
        cityTownSelector.setCity(city);
        addressField.requestFocus();
    }

    public void showToast(Context context, String msg) {
        // The message is trimmed and shown for the long duration, centered on screen with no
        // offset.
        Toast toast = Toast.makeText(context, msg.trim(), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Nullable
    public String getDescription() {
            return descriptionField.getText().toString();
    }

    @Nullable
    public String getAddress() {
        return addressField.getText().toString();
    }

    public void clearAddressError() {
        addressInputLayout.setErrorEnabled(false);
    }

    @Nullable
    public String getPhone() {
        return phoneField.getText().toString();
    }
    public void clearPhoneError() {
        phoneInputLayout.setErrorEnabled(false);
    }

    @Nullable
    public String getStoreName(){
        return  storeNameField.getText().toString();
    }

    public void clearDescriptionError() {
        descriptionInputLayout.setErrorEnabled(false);

    }

    public void showDescriptionError(int messageID) {
        // Unlike the account fields, the description, address and phone errors keep the layout's
        // default error color, and the error is enabled before the message is set.
        descriptionInputLayout.setErrorEnabled(true);
        descriptionInputLayout.setError(getString(messageID));
    }

    public void showAddressError(int messageID) {
        addressInputLayout.setErrorEnabled(true);
        addressInputLayout.setError(getString(messageID));
    }

    public void showPhoneError(int messageID) {
        phoneInputLayout.setErrorEnabled(true);
        phoneInputLayout.setError(getString(messageID));
    }
    public void showRegionError(int messageID) {
        // Selector errors go through the selectors' own setError and hideError.
        regionSelector.setError(getString(messageID));
    }

    public void hideRegionError() {
        regionSelector.hideError();
    }

    public void showCityError(int messageID) {
        cityTownSelector.setError(getString(messageID));
    }


    public void showCategoriesError(int messageID) {
        categoriesSelector.setError(getString(messageID));
    }

    public void hideCategoriesError() {
        categoriesSelector.hideError();
    }

    public void hideCityError() {
        cityTownSelector.hideError();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new payload is made on each creation; only the email is filled in here, from the
        // argument stored under the key "CreateUserPayload".
        createStorePayload = new CreateStorePayload();
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle.getSerializable("CreateUserPayload") != null) {
                this.createUserPayload = (CreateUserPayload) bundle.getSerializable("CreateUserPayload");
                if (this.createUserPayload!=null)
                    this.createStorePayload.setEmail(this.createUserPayload.getEmail());
            }
        }
    }

    public void popBackOrClose() {
        FragmentManager fragmentManager = getFragmentManager();
        // getFragmentManager is null once the fragment is detached. With entries on the back
        // stack, one pop is queued per entry; pops are asynchronous, so the count stays fixed
        // during the loop, and three entries queue three pops. Otherwise the host activity is cast
        // to CustomerToolbarActivity and switched to seller mode, so this fragment must be hosted
        // by that activity.
        if (fragmentManager!=null && fragmentManager.getBackStackEntryCount() > 0) {
            for (int i =0; i<fragmentManager.getBackStackEntryCount(); i++)
                fragmentManager.popBackStack();
        } else {
            ((CustomerToolbarActivity)getActivity()).switchToSellerMode();
        }
    }

    /**
     * The fragment manager of the chooser that opened this dialog, handed on before it closes.
     */
    public void setManager(FragmentManager manager) {
        this.manager = manager;
    }
}
