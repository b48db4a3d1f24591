/*
 * Profile and settings screen for customers. onCreateView inflates the layout once, keeps it in
 * rootView and returns that same tree on later calls, so views, adapter and listeners are wired a
 * single time; it also creates the ProfilePresenter, which updates the screen through the show,
 * hide and set methods here. Each resume and each customer sign-in calls presenter.updateProfile.
 * Changing the picture runs from the image tap through PermissionChecker, then the bottom-sheet
 * picker, then a gallery or camera activity, and ends in onActivityResult, which shows the
 * progress bar and passes the chosen file to the presenter for upload.
 */
package com.mirozo.app.screens.customer.profile;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;
import com.mirozo.app.R;
import com.mirozo.app.generated_dao.Currency;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.helpers.ImagePathUtil;
import com.mirozo.app.permissions.PermissionCallback;
import com.mirozo.app.permissions.PermissionChecker;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.customer.CustomerToolbarActivity;
import com.mirozo.app.screens.customer.currency.CurrencySelectListener;
import com.mirozo.app.screens.customer.profile.orders.OrdersFragment;
import com.mirozo.app.screens.customer.profile.language.Language;
import com.mirozo.app.screens.customer.profile.language.OnLanguageSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends BaseFragment implements OnLanguageSelectedListener, MoreView, PermissionCallback, CurrencySelectListener {
    /**
     * Backing list of accountsAdapter; edits reach the spinner only after notifyDataSetChanged, as
     * LogoutConfirmListener calls after logout.
     */
    List<String> accountNames;
    ArrayAdapter<String> accountsAdapter;
    Spinner accountsSpinner;
    LinearLayout addAccountContainer;
    LinearLayout addressContainer;
    TextView changePasswordButton;
    /**
     * Created on first request and then reused, so showChangePasswordDialog can check whether this
     * same instance is already on screen.
     */
    ChangePasswordFragment changePasswordDialog;
    PermissionChecker permissionChecker;
    LinearLayout currencyContainer;
    TextView currencyValue;
    LinearLayout fbConnectContainer;
    LinearLayout storeAccountContainer;
    TextView storeAccountText;
    TextView storeAccountValue;
    boolean accountsSpinnerTouched = false;
    TextView languageValue;
    TextView logoutButton;
    TextView nameField;
    RelativeLayout ordersField;
    TextView ordersCount;
    TextView notificationLabel;
    LinearLayout profileContainer;
    ProgressBar profileImageProgressBar;
    ImageView profileImage;
    ProfilePresenter presenter;
    /**
     * Non-null once inflated; while it is set, onCreateView skips all setup and returns it.
     */
    View rootView;
    LoginButton facebookLoginButton;
    /**
     * Created in onCreateView and handed every activity result, so Facebook login results reach
     * the SDK whatever request code they carry.
     */
    com.facebook.CallbackManager callbackManager;
    LinearLayout signInRegisterContainer;
    LinearLayout userInfoSection;
    TextView usernameField;
    LinearLayout wishlistContainer;
    TextView privacyPolicyButton;
    TextView facebookConnectButton;
    TextView aboutAppLabel;
    public String title = "";

    /**
     * Called only from the three permission paths below. The sheet's items come from the
     * upload_image menu, and PictureSourceListener, given this fragment, receives the tap.
     */
    private void showImagePicker() {
        com.cocosw.bottomsheet.BottomSheet.Builder sheet = new com.cocosw.bottomsheet.BottomSheet.Builder(getActivity());
        sheet.title(getString(R.string.profile_photo));
        sheet.sheet(R.menu.upload_image);
        sheet.listener(new PictureSourceListener(this));
        sheet.show();
    }

    // Request code 1: picture chosen from the gallery
    final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        startActivityForResult(Intent.createChooser(intent, "Select File"), 1);
    }

    // Request code 0: picture taken with the camera
    final void openCamera() {
        startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 4 is the request sent from onPermissionDenied. An empty result array does nothing.
        // The picker offers the gallery and the camera, so it opens only when read access and the
        // camera were both granted.
        if (requestCode == 4 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // For grants {GRANTED, GRANTED, DENIED} the picker opens, because the write permission
            // in third place is not checked; {GRANTED, DENIED, GRANTED} opens nothing.
            showImagePicker();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the RESULT_OK check so Facebook results reach callbackManager even when
        // the login was cancelled.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK leads to an upload. Any other result leaves the picture unchanged.
        if (resultCode == Activity.RESULT_OK) {
            File file = null;
            // The two branches differ only in the last argument passed to getRealPath; any request
            // code other than 1 or 0 leaves file null, so nothing is uploaded.
            if (requestCode == 1) {
                file = new File(ImagePathUtil.getRealPath(getContext(), data.getData(), 1));
            } else if (requestCode == 0) {
                file = new File(ImagePathUtil.getRealPath(getContext(), data.getData(), 0));
            }
            if (file != null) {
                // The progress bar goes up before the upload starts; PictureUploadCallback hides
                // it on every outcome through hideProfileImageLoading.
                setProfileImageLoading(true);
                presenter.uploadProfilePicture(file);
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the bar takes no layout space while hidden.
     */
    public void setProfileImageLoading(boolean loading) {
        if (loading) {
            profileImageProgressBar.setVisibility(View.VISIBLE);
        } else {
            profileImageProgressBar.setVisibility(View.GONE);
        }
    }

    public void showErrorDialog(String text) {
        Functions.showDialog(getContext(), text);
    }

    public void setUsername(String username) {
        usernameField.setText(username);
    }

    public void hideUserInfoSection() {
        userInfoSection.setVisibility(View.GONE);
    }

    public void hideLogoutButton() {
        logoutButton.setVisibility(View.GONE);
    }

    public void hideSignInRegisterContainer() {
        signInRegisterContainer.setVisibility(View.GONE);
    }

    public void hideFbConnectContainer() {
        fbConnectContainer.setVisibility(View.GONE);
    }

    public void hideChangePasswordButton() {
        changePasswordButton.setVisibility(View.GONE);
    }

    public void showChangePasswordButton() {
        changePasswordButton.setVisibility(View.VISIBLE);
    }

    /**
     * Passes true to OpenFragment, as PrivacyPolicyClickListener and ProfileClickListener do,
     * while AddressClickListener passes false.
     */
    public void openOrders() {
        OrdersFragment fragment = new OrdersFragment();
        Functions.OpenFragment(getActivity(), fragment, true);
    }

    public void showUserInfoSection() {
        userInfoSection.setVisibility(View.VISIBLE);
    }

    public void showLogoutButton() {
        logoutButton.setVisibility(View.VISIBLE);
    }

    public void showSignInRegisterContainer() {
        signInRegisterContainer.setVisibility(View.VISIBLE);
    }

    public void showFbConnectContainer() {
        fbConnectContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Wrapper that PictureUploadCallback calls to end the loading state.
     */
    public void hideProfileImageLoading() {
        setProfileImageLoading(false);
    }

    public void setName(String name) {
        nameField.setText(name);
    }

    @Override
    public void onCustomerSignIn() {
        // BaseFragment handles sign-in first, then the presenter reloads the profile for the newly
        // signed-in customer.
        super.onCustomerSignIn();
        presenter.updateProfile();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CustomerToolbarActivity) getActivity()).selectTab(3);
        // Runs on every return to this screen, not only after the first creation.
        presenter.updateProfile();
    }

    public void onFacebookDisconnected(String msg) {
        showSnackbar(msg);
        // The label switches to the connect action after a disconnect; onFacebookConnected
        // switches it back.
        facebookConnectButton.setText(getString(R.string.profile_connect_facebook));
    }

    public void onFacebookConnected(String msg) {
        showSnackbar(msg);
        facebookConnectButton.setText(getString(R.string.profile_disconnect_facebook));
    }

    final void showChangePasswordDialog() {
        androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
        if (changePasswordDialog == null) {
            changePasswordDialog = new ChangePasswordFragment();
        }
        // It is shown only while both isVisible() and isAdded() report false on that instance.
        if (!changePasswordDialog.isVisible() && !changePasswordDialog.isAdded()) {
            // A second tap while the dialog is open finds the instance added and does nothing, so
            // no second dialog is stacked.
            changePasswordDialog.show(fm, "changePasswordDialog");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any later call returns the cached tree, so nothing below is inflated or registered
        // twice.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.more_screen_new, container, false);
        callbackManager = com.facebook.CallbackManager.Factory.create();
        // The presenter takes this fragment as its view; callbacks in this package reach the
        // screen again through presenter.view.
        presenter = new ProfilePresenter(this);
        permissionChecker = new PermissionChecker(this, getContext());
        profileContainer = rootView.findViewById(R.id.profile_container);
        currencyContainer = rootView.findViewById(R.id.currency_container);
        storeAccountContainer = rootView.findViewById(R.id.store_account_container);
        userInfoSection = rootView.findViewById(R.id.user_info_section);
        signInRegisterContainer = rootView.findViewById(R.id.sign_in_register_cont);
        addressContainer = rootView.findViewById(R.id.address_container);
        wishlistContainer = rootView.findViewById(R.id.wishlist_container);
        addAccountContainer = rootView.findViewById(R.id.add_account_container);
        storeAccountText = rootView.findViewById(R.id.store_account_text);
        storeAccountValue = rootView.findViewById(R.id.store_account_value);
        profileImageProgressBar = rootView.findViewById(R.id.profile_image_progressbar);
        profileImage = rootView.findViewById(R.id.profile_image);
        facebookLoginButton = rootView.findViewById(R.id.facebook_login_btn);
        notificationLabel = rootView.findViewById(R.id.notification_label);
        ordersCount = rootView.findViewById(R.id.orders_count);
        facebookConnectButton = rootView.findViewById(R.id.facebook_connect_btn);
        changePasswordButton = rootView.findViewById(R.id.change_password);
        aboutAppLabel = rootView.findViewById(R.id.about_app_label);
        aboutAppLabel.setText(Functions.getAboutAppText());
        usernameField = rootView.findViewById(R.id.username_field);
        nameField = rootView.findViewById(R.id.name_field);
        logoutButton = rootView.findViewById(R.id.logout_btn);
        ordersField = rootView.findViewById(R.id.orders_field);
        currencyValue = rootView.findViewById(R.id.currency_value);
        languageValue = rootView.findViewById(R.id.language_value);
        privacyPolicyButton = rootView.findViewById(R.id.privacy_policy);
        accountsSpinner = rootView.findViewById(R.id.spAccounts);
        accountNames = new ArrayList<>();
        // The adapter wraps accountNames directly, so clearing or filling that list changes the
        // spinner's rows once notifyDataSetChanged runs.
        accountsAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, accountNames);
        accountsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountsSpinner.setAdapter(accountsAdapter);
        accountsSpinner.setOnTouchListener(new UserInteractionListener(this));
        accountsSpinner.setOnItemSelectedListener(new AccountSelectedListener(this));
        fbConnectContainer = rootView.findViewById(R.id.fb_connect_container);
        // Each listener below is given this fragment and reaches its views and presenter through
        // it.
        ordersField.setOnClickListener(new PresenterRefreshListener(this));
        wishlistContainer.setOnClickListener(new OpenMoreClickListener(this));
        addressContainer.setOnClickListener(new AddressClickListener(this));
        logoutButton.setOnClickListener(new LogoutClickListener(this));
        privacyPolicyButton.setOnClickListener(new PrivacyPolicyClickListener(this));
        languageValue.setOnClickListener(new LanguageClickListener(this));
        changePasswordButton.setOnClickListener(new ChangePasswordClickListener(this));
        profileContainer.setOnClickListener(new ProfileClickListener(this));
        currencyContainer.setOnClickListener(new OpenFragmentClickListener(this));
        fbConnectContainer.setOnClickListener(new FacebookClickListener(this));
        addAccountContainer.setOnClickListener(new UpdateClickListener(this));
        signInRegisterContainer.setOnClickListener(new RetryClickListener(this));
        storeAccountContainer.setOnClickListener(new ReloadClickListener(this));
        // Tapping the picture starts the permission check, not the picker; this fragment is
        // registered as the PermissionCallback, whose methods below open the picker or ask again.
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionChecker.requestStoragePermissions();
            }
        });
        // Returns whatever BaseFragment.setRootView gives for the new tree; the cached path above
        // returns rootView directly.
        return super.setRootView(rootView);
    }

    public void setProfileImage(String picture) {
        Functions.loadProfileImage(getContext(), picture, profileImage);
    }

    @Override
    public void onLanguageSelected(Language language) {
        languageValue.setText(language.getName());
        presenter.onStop();
    }

    public void onLanguageChanged() {
    }

    public void setCurrencyCode(String code) {
        // Shown upper-cased, so a code of "usd" displays as "USD"; a null code throws
        // NullPointerException here.
        currencyValue.setText(code.toUpperCase());
    }

    public void onStoreAccountsEmpty() {
    }

    public void clearAccountNames() {
        // Clears the backing list without notifying the adapter; the spinner keeps its old rows
        // until notifyDataSetChanged runs.
        accountNames.clear();
    }

    @Override
    public void onCurrencySelected(Currency currency) {
        // The presenter receives the selection; this method leaves currencyValue as it is, and
        // setCurrencyCode is what updates it.
        presenter.setCurrency(currency);
    }

    @Override
    public void onPermissionDenied() {
        // Request code 4 ties this to onRequestPermissionsResult. Order matters, because only the
        // results for the first two permissions listed are checked there.
        androidx.core.app.ActivityCompat.requestPermissions(
                getActivity(),
                new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE"},
                4);
    }

    @Override
    public void onLegacyPermissionsGranted() {
        // The legacy and the current grant path both open the same picker.
        showImagePicker();
    }

    @Override
    public void onPermissionGranted() {
        showImagePicker();
    }

    public void showStoreAccount() {
        Log.d("MoreFragment", "onStoreAccountAvailable: ");
        // When a store account is available, its row is shown and the add-account row is hidden.
        storeAccountContainer.setVisibility(View.VISIBLE);
        addAccountContainer.setVisibility(View.GONE);
    }

    public void hideStoreAccount() {
        Log.d("MoreFragment", "onStoreAccountNotAvailable: ");
        storeAccountContainer.setVisibility(View.GONE);
        // Both rows are hidden, so neither the store account nor the add-account entry is offered.
        addAccountContainer.setVisibility(View.GONE);
    }

    public void setUnreadNotificationsCount(Long count) {
        if (count != null) {
            count.longValue();
        }
    }
}
