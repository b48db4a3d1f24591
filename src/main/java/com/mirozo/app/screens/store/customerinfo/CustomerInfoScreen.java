/*
 * Fragment that shows one customer's profile, looked up by the username passed in its arguments.
 * onCreate builds the presenter with that username, and onCreateView finds the views and starts
 * the request. CustomerInfoCallback later calls showCustomerInfo or showError with the result. The
 * username also becomes the activity title each time the fragment resumes.
 */
package com.mirozo.app.screens.store.customerinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirozo.app.R;
import com.mirozo.app.generated_dao.CustomerInfo;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang3.text.WordUtils;

public class CustomerInfoScreen extends BaseFragment implements CustomerInfoView {

    String username;
    CustomerInfoPresenter presenter;
    View rootView;

    TextView nameField;
    TextView usernameField;
    TextView genderField;
    TextView emailField;
    TextView phoneField;
    TextView regionField;
    TextView addressField;
    CircleImageView profileImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.store_customer_info_screen, container,
                false);

        profileImage = rootView.findViewById(R.id.profile_pic);
        nameField = rootView.findViewById(R.id.name_field);
        usernameField = rootView.findViewById(R.id.username_field);
        genderField = rootView.findViewById(R.id.gender_value);
        emailField = rootView.findViewById(R.id.email_value);
        phoneField = rootView.findViewById(R.id.phone_value);
        regionField = rootView.findViewById(R.id.region_value);
        addressField = rootView.findViewById(R.id.address_value);

        // The presenter already exists, since onCreate runs before onCreateView.
        presenter.loadCustomerInfo();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        // getArguments is read without a null check, so the fragment needs an arguments bundle
        // holding usernameBundle.
        username = bundle.getString("usernameBundle");
        presenter = new CustomerInfoPresenter(this, username);

    }

    public void showError(String message) {
        Functions.showDialog(getContext(), message);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(username);
    }

    public void showCustomerInfo(CustomerInfo customerInfo) {
        // The reply arrives asynchronously; once the fragment is detached nothing is bound, since
        // getString and getContext need it attached.
        if (this.isAdded()) {
            Functions.loadProfileImage(getContext(), customerInfo.getPicture(), profileImage);
            // First and last names are joined with a space, lowercased and capitalized per word,
            // so "ab" and "CD" give "Ab Cd".
            nameField.setText(WordUtils.capitalize((customerInfo.getFirst_name() + " " + customerInfo.getLast_name()).toLowerCase()));
            usernameField.setText("@" + customerInfo.getUsername());

            genderField.setText(Functions.getGender(customerInfo.getGender()));
            emailField.setText(customerInfo.getEmail());
            phoneField.setText(customerInfo.getPhone_number());
            // Region and city are each lowercased and capitalized per word, then filled into the
            // profile_region_city format string with the region first.
            regionField.setText(getString(R.string.profile_region_city, WordUtils.capitalize(customerInfo.getCity_town().getRegion().getName().toLowerCase()), WordUtils.capitalize(customerInfo.getCity_town().getName().toLowerCase())));
            addressField.setText(Functions.capitalizeFirstLetter(customerInfo.getAddress()));
        }
    }
}
