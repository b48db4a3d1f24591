/*
 * Drives the store account screen: it inflates its layout once and keeps it, binds the widgets,
 * and gives each row a small listener from this package that calls back into it or into its
 * StoreMorePresenter. A picture change runs through PermissionChecker, the source sheet, a camera
 * or gallery intent, onActivityResult and presenter.uploadStorePicture, with the progress bar
 * shown until ChangePictureCallback hides it. The Facebook row's label doubles as connection
 * state, set by showConnectedMessage and showDisconnectedMessage. The account spinner acts only on
 * touch-started picks, using the spinnerTouched flag shared by its two listeners.
 */
package com.mirozo.app.screens.store.more;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.snackbar.Snackbar;
import com.mirozo.app.R;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.Currency;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.helpers.ImagePathUtil;
import com.mirozo.app.permissions.PermissionCallback;
import com.mirozo.app.permissions.PermissionChecker;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.customer.profile.language.Language;
import com.mirozo.app.screens.customer.profile.language.OnLanguageSelectedListener;
import com.mirozo.app.screens.customer.currency.CurrencySelectListener;
import com.mirozo.app.screens.customer.profile.ChangePasswordFragment;
import com.mirozo.app.screens.store.StoreToolbarActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StoreMoreFragment extends BaseFragment implements StoreMoreView, PermissionCallback, CurrencySelectListener, OnLanguageSelectedListener {
    /**
     * Created in onCreateView; the package's listeners and callbacks reach the screen logic
     * through it, so it is null before the first view is built.
     */
    StoreMorePresenter presenter;
    PermissionChecker permissionChecker;
    /**
     * Gets every activity result from onActivityResult so the Facebook SDK can finish its login
     * flow.
     */
    com.facebook.CallbackManager facebookCallbackManager;

    LinearLayout profileContainer;
    LinearLayout currencyContainer;
    LinearLayout languageContainer;
    TextView logoutButton;
    TextView usernameField;
    TextView nameField;
    TextView balanceField;
    TextView currencyValue;
    TextView languageValue;
    TextView facebookConnectButton;
    TextView privacyPolicyButton;
    TextView aboutAppLabel;
    TextView changePasswordButton;
    LinearLayout addAccountContainer;
    LinearLayout customerAccountContainer;
    /**
     * Cached inflated layout; once set, onCreateView returns it, so widgets and listeners last as
     * long as this fragment instance.
     */
    View rootView;
    ProgressBar profileImageProgressBar;
    LoginButton facebookLoginButton;
    ChangePasswordFragment changePasswordDialog;
    LinearLayout facebookContainer;
    Spinner accountSpinner;

    /**
     * Localized label of the source last chosen in the picture sheet, set by PictureSourceListener
     * before the camera or gallery opens.
     */
    public String selectedImageSource = "";
    Bitmap profileBitmap = null;
    /**
     * True between a touch on the spinner and the selection that follows it.
     */
    boolean spinnerTouched = false;

    /**
     * this method calls the native camera application
     */
    final void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Request code 0 marks the camera result in onActivityResult.
        startActivityForResult(cameraIntent, 0);
    }

    /**
     * this method will dispatch an intent to gallery to select an image
     */
    final void launchGalleryPicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), 1);
    }

    /**
     * this callback method gets called as soon as user selects an image from either camera or gallery
     *
     * @param requestCode this parameter indicates which activity provided the result
     * @param resultCode  this resultcode indicates whether the result was a success or it was cancelled
     * @param data        this is the returned data in the intents result, whose uri points to the selected image
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the picture checks, so a result meant for the Facebook SDK reaches it
        // whatever its code.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        // A cancelled result starts no upload.
        if (resultCode == Activity.RESULT_OK) {
            File file = null;
            if (requestCode == 1) {
                // The third argument repeats the request code, 1 for gallery and 0 for camera.
                String selectedImagePath = ImagePathUtil.getRealPath(getContext(), data.getData(), 1);
                file = new File(selectedImagePath);
            } else if (requestCode == 0) {
                String selectedImagePath = ImagePathUtil.getRealPath(getContext(), data.getData(), 0);
                file = new File(selectedImagePath);
            }
            // file stays null for request codes other than 0 and 1, so only picture results start
            // an upload.
            if (file != null) {
                // Shown before the upload; ChangePictureCallback hides it on success, error or
                // failure while attached.
                setProfileLoading(true);
                presenter.uploadStorePicture(file);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 4 matches the request made in onPermissionDenied. The sheet offers the gallery
            // and the camera, so it opens only when read storage and the camera are both granted.
            case 4:
                // Index 0 is READ_EXTERNAL_STORAGE and 1 is CAMERA, as requested in
                // onPermissionDenied; an empty array, which Android sends for an interrupted
                // request, fails the length check.
                if (grantResults.length > 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    showPictureSourceSheet();
                } else
                    System.out.println("permission is not granted");
        }
    }

    /**
     * Keeps one ChangePasswordFragment, created on first use; the isVisible and isAdded checks
     * stop a second tap from adding the same dialog while it is showing.
     */
    final void showChangePasswordDialog() {
        androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        if (changePasswordDialog == null) {
            changePasswordDialog = new ChangePasswordFragment();
        }
        if (!changePasswordDialog.isVisible() && !changePasswordDialog.isAdded()) {
            changePasswordDialog.show(fragmentManager, "changePasswordDialog");
        }
    }

    /**
     * shows a sheet to the user asking him to select the source of the image (camera, gallery)
     */
    private void showPictureSourceSheet() {
        // Items come from the upload_image menu, and each tap goes to PictureSourceListener.
        com.cocosw.bottomsheet.BottomSheet.Builder builder = new com.cocosw.bottomsheet.BottomSheet.Builder(getActivity());
        builder.title(getString(R.string.profile_photo));
        builder.sheet(R.menu.upload_image);
        builder.listener(new PictureSourceListener(this));
        builder.show();
    }

    @Override
    public void onPermissionDenied() {
        // The order of this array sets the indices read in onRequestPermissionsResult under code
        // 4.
        androidx.core.app.ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
    }

    /**
     * Whether granted on an older platform or at runtime, the outcome is the same: the source
     * sheet opens.
     */
    @Override
    public void onLegacyPermissionsGranted() {
        showPictureSourceSheet();

    }

    @Override
    public void onPermissionGranted() {
        showPictureSourceSheet();
    }

    /**
     * The adapter wraps this same list, so changes to it appear after notifyDataSetChanged.
     */
    List<String> accountNames;
    ArrayAdapter<String> accountAdapter;

    public void showStoreLogo(String logoImage, List<Category> categories) {
        // Shows the store's picture, or its first category's icon when it has none.
        Functions.loadStoreLogoImage(getContext(), logoImage, categories, rootView.findViewById(R.id.profile_image));
    }

    public void showCustomerAccount() {
        customerAccountContainer.setVisibility(View.VISIBLE);
        addAccountContainer.setVisibility(View.GONE);
    }

    public void hideProfileLoading() {
        setProfileLoading(false);
    }

    public void setName(String name) {
        nameField.setText(name);
    }

    public void setUsername(String username) {
        usernameField.setText(username);
    }


    public void showMessageDialog(String message) {
        Functions.showDialog(getContext(), message);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    public void setProfileLoading(boolean isLoading) {
        if (isLoading)
            profileImageProgressBar.setVisibility(View.VISIBLE);
        else
            profileImageProgressBar.setVisibility(View.GONE);
    }


    public void onCurrencyPicked(Currency currency) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title is right each time this screen returns to the front.
        getActivity().setTitle(R.string.more_my_account);
    }

    /**
     * The signed-in customer is now the current role, so the app opens again as a launch does.
     */
    @Override
    public void onCustomerSignIn() {
        ((StoreToolbarActivity) getActivity()).openMainActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view skips all setup below, so the presenter, listeners and spinner
        // are not rebuilt when the view is requested again.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.store_more_new, container, false);
        // Created here, before any Facebook login can start, because onActivityResult uses it
        // directly.
        facebookCallbackManager = com.facebook.CallbackManager.Factory.create();
        permissionChecker = new PermissionChecker(this, getContext());
        presenter = new StoreMorePresenter(this);
        profileContainer = rootView.findViewById(R.id.profile_container);
        currencyContainer = rootView.findViewById(R.id.currency_container);
        languageContainer = rootView.findViewById(R.id.language_container);
        profileImageProgressBar = rootView.findViewById(R.id.profile_image_progressbar);
        facebookContainer = rootView.findViewById(R.id.fb_connect_container);
        facebookLoginButton = rootView.findViewById(R.id.facebook_login_btn);
        facebookConnectButton = rootView.findViewById(R.id.facebook_connect_btn);
        aboutAppLabel = rootView.findViewById(R.id.about_app_label);
        aboutAppLabel.setText(Functions.getAboutAppText());
        usernameField = rootView.findViewById(R.id.username_field);
        nameField = rootView.findViewById(R.id.name_field);
        logoutButton = rootView.findViewById(R.id.logout_btn);
        changePasswordButton = rootView.findViewById(R.id.change_password);
        balanceField = rootView.findViewById(R.id.balance_field);
        currencyValue = rootView.findViewById(R.id.currency_value);
        languageValue = rootView.findViewById(R.id.language_value);
        privacyPolicyButton = rootView.findViewById(R.id.privacy_policy);
        customerAccountContainer = rootView.findViewById(R.id.customer_account_container);
        addAccountContainer = rootView.findViewById(R.id.add_account_container);
        accountSpinner = rootView.findViewById(R.id.spAccounts);
        // A fresh list goes to setupAccountSpinner, so this field and the adapter share one list.
        accountNames = new ArrayList<>();

        setupAccountSpinner(accountNames);
        // fillData runs after the widgets are bound and the adapter exists; the notify call then
        // redraws the spinner from accountNames.
        presenter.fillData();
        accountAdapter.notifyDataSetChanged();
        // Each listener gets this fragment; the rows open screens or dialogs, while logout and
        // Facebook actions go on to the presenter.
        privacyPolicyButton.setOnClickListener(new PrivacyPolicyClickListener(this));
        profileContainer.setOnClickListener(new ProfilePictureClickListener(this));
        changePasswordButton.setOnClickListener(new ChangePasswordClickListener(this));
        currencyContainer.setOnClickListener(new CurrencyClickListener(this));
        languageContainer.setOnClickListener(new LanguageClickListener(this));
        logoutButton.setOnClickListener(new LogoutClickListener(this));
        facebookContainer.setOnClickListener(new FacebookConnectClickListener(this));
        balanceField.setOnClickListener(new BalanceClickListener(this));
        addAccountContainer.setOnClickListener(new AddAccountClickListener(this));
        customerAccountContainer.setOnClickListener(new CustomerAccountClickListener(this));
        return rootView;
    }

    /**
     * Builds an ArrayAdapter over the given list with the platform spinner layouts, then attaches
     * the touch and selection listeners that together ignore picks the user did not start.
     */
    public void setupAccountSpinner(List<String> accountNames) {
        accountAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, accountNames);
        accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountSpinner.setAdapter(accountAdapter);

        Log.d("StoreMoreFragment", "onCreateView: " + accountNames.toString());
        // Without this, spinnerTouched would stay false and every selection would be ignored.
        accountSpinner.setOnTouchListener(new SpinnerTouchListener(this));
        accountSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));


    }


    @Override
    public void onCurrencySelected(Currency currency) {
        // Only the label is uppercased, for example usd shows as USD; the snackbar text gets the
        // code as stored.
        currencyValue.setText(currency.getCode().toUpperCase());
        presenter.onCurrencySelected(currency);
        Snackbar bar = Snackbar.make(rootView, getString(R.string.currency_update_success, currency.getCode()), Snackbar.LENGTH_LONG);
        bar.setBackgroundTint(getResources().getColor(R.color.mirozoPrimary));
        bar.show();
    }


    @Override
    public void onLanguageSelected(Language language) {
        // The label shows the language's name, then presenter.onResume is called to carry on from
        // there.
        languageValue.setText(language.getName());
        presenter.onResume();
    }

    public void showConnectedMessage(String message) {
        Snackbar bar = Snackbar.make(rootView, Functions.capitalizeFirstLetter(message), Snackbar.LENGTH_LONG);
        bar.setBackgroundTint(androidx.core.content.ContextCompat.getColor(getContext(), R.color.mirozoPrimary));
        bar.show();
        // After a connect message the label becomes the disconnect text, so the next tap on the
        // Facebook row calls toggleFacebook.
        facebookConnectButton.setText(getString(R.string.profile_disconnect_facebook));

    }

    public void showDisconnectedMessage(String message) {
        Snackbar bar = Snackbar.make(rootView, Functions.capitalizeFirstLetter(message), Snackbar.LENGTH_LONG);
        bar.setBackgroundTint(androidx.core.content.ContextCompat.getColor(getContext(), R.color.mirozoPrimary));
        bar.show();
        // With the connect text back, FacebookConnectClickListener starts a login on the next tap.
        facebookConnectButton.setText(getString(R.string.profile_connect_facebook));
    }


}
