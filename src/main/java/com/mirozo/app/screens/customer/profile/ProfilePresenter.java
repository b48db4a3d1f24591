/*
 * Drives MoreFragment, the profile screen. It reads the customer and store from SessionManager and
 * shows or hides the view's sections. It also fills the accounts spinner list and sends the
 * Facebook, FCM-unregister and profile-picture requests through MyRetrofitInterceptor. Each
 * request's callback class reports back through the view field. The customer field is set by
 * updateProfile, so that call must come before uploadProfilePicture or setCurrency can use it.
 */
package com.mirozo.app.screens.customer.profile;

import com.facebook.CallbackManager;
import com.facebook.AccessToken;
import com.mirozo.app.R;
import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.customer.profilepic.ChangeProfilePicture;
import com.mirozo.app.api.facebook.DisconnectFromFacebook;
import com.mirozo.app.api.facebook.FacebookConnect;
import com.mirozo.app.api.fcm.UnregisterFromFCM;
import com.mirozo.app.generated_dao.Currency;
import com.mirozo.app.generated_dao.CustomerInfo;
import com.mirozo.app.helpers.BackgroundCalls;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.CustomerToolbarActivity;
import com.mirozo.app.database.SessionManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

import org.apache.commons.lang3.text.WordUtils;

public class ProfilePresenter {

    /**
     * The screen this presenter drives; every callback class reaches the UI only through this
     * field.
     */
    MoreFragment view;

    public ProfilePresenter(MoreFragment view) {
        this.view = view;

    }

    /**
     * Needs a current Facebook AccessToken, or getToken throws NullPointerException;
     * onFacebookClick calls this only when one exists.
     */
    final void connectFacebook() {

        Functions.showProgressDialog(view.getContext(), true);
        MyRetrofitInterceptor.create(FacebookConnect.class)
                .connectToFacebook(Functions.getAccessToken(), AccessToken.getCurrentAccessToken().getToken()).enqueue(new FacebookConnectCallback(this));

    }

    /**
     * Cached by updateProfile; null until then, or when SessionManager holds no customer.
     */
    CustomerInfo customer;

    /**
     * Stored data is deleted before updateProfile reloads from SessionManager, so the screen is
     * rebuilt from what remains; the bottom navigation is refreshed last.
     */
    final void clearUserData() {
        Functions.deleteUserData();
        updateProfile();

        ((CustomerToolbarActivity) view.getActivity()).refreshBottomNavigation();
    }

    /**
     * Sends the same request as toggleFacebook's disconnect branch, but shows a progress dialog
     * first and uses FacebookDisconnectQuietCallback. A current AccessToken is required.
     * loadCustomerInfo starts right after enqueue, without waiting for the disconnect reply.
     */
    final void disconnectFacebook() {

        Functions.showProgressDialog(view.getContext(), true);
        MyRetrofitInterceptor.create(DisconnectFromFacebook.class)
                .disconnectFromFacebook(Functions.getAccessToken(), AccessToken.getCurrentAccessToken().getToken()).enqueue(new FacebookDisconnectQuietCallback(this));
        BackgroundCalls.loadCustomerInfo();

    }

    private void showSignedInUi() {
        view.showUserInfoSection();
        view.showChangePasswordButton();
        view.showLogoutButton();
        view.hideSignInRegisterContainer();
        view.onLanguageChanged();
        view.showFbConnectContainer();
    }

    /**
     * Also clears the spinner's account names and reports no store accounts, so entries left over
     * from a signed-in session are removed.
     */
    private void showSignedOutUi() {
        view.hideUserInfoSection();
        view.hideChangePasswordButton();
        view.hideLogoutButton();
        view.showSignInRegisterContainer();
        view.clearAccountNames();
        view.hideFbConnectContainer();
        view.onStoreAccountsEmpty();
    }


    /**
     * Empty; calling it has no effect.
     */
    public void onStop() {

    }

    /**
     * Requires customer to be set by updateProfile, since its username is sent with the upload;
     * otherwise customer.getUsername throws NullPointerException.
     */
    public void uploadProfilePicture(File file) {

        String filename = file.getName();
        // getName contains no slash, so lastIndexOf gives -1 and the substring is the whole name,
        // e.g. avatar.jpg stays avatar.jpg.
        filename = filename.substring(filename.lastIndexOf("/")+1);
        System.out.println("filename; "+filename);


        RequestBody requestFile;

        requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),
                file);


        // The file travels in the multipart field named picture, under its own file name.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("picture",
                        file.getName(), requestFile);

        MyRetrofitInterceptor.create(ChangeProfilePicture.class)
                .changeProfilePicture(Functions.getAccessToken(), customer.getUsername(), body).enqueue(new PictureUploadCallback(this));
    }

    /**
     * When there is no AccessToken, FacebookLoginCallback is registered on a new CallbackManager and the
     * login button is clicked programmatically. Otherwise the disconnect request is sent.
     */
    public void toggleFacebook() {

        if (AccessToken.getCurrentAccessToken() == null) {
            // Stored on the fragment, where onFacebookClick later registers against the same
            // view.callbackManager.
            view.callbackManager = CallbackManager.Factory.create();
            view.facebookLoginButton.setFragment(view);
            view.facebookLoginButton.registerCallback(view.callbackManager, new FacebookLoginCallback(this));

            // performClick starts the Facebook login flow; the result arrives in
            // FacebookLoginCallback.
            view.facebookLoginButton.performClick();

        } else {
            MyRetrofitInterceptor.create(DisconnectFromFacebook.class)
                    .disconnectFromFacebook(Functions.getAccessToken(), AccessToken.getCurrentAccessToken().getToken()).enqueue(new FacebookDisconnectCallback(this));

        }

        // Runs in both branches and at once, not after the login or disconnect has finished.
        BackgroundCalls.loadCustomerInfo();
    }


    /**
     * Rebuilds the screen from SessionManager. When signed in, accountNames ends with two entries:
     * the customer's name, then the store username or Add Account. Example: customer ann lee with
     * saved store shop1 gives [Ann Lee, Shop1] and shows the store row; with no store it gives
     * [Ann Lee, Add Account].
     */
    public void updateProfile() {
        customer = SessionManager.getInstance().getCustomerInfo();

        // Set before the sign-in check, so signed-out users also see a currency code.
        view.setCurrencyCode(Functions.getCurrencyCodeForCustomer());

        if (customer != null && Functions.isCustomerSignedIn()) {
            view.setUsername("@" + customer.getUsername());
            view.setName(WordUtils.capitalize(customer.getFirst_name() + " " + customer.getLast_name()));
            // The list is filled anew on each call: the customer first, then one more entry.
            view.accountNames.clear();
            view.accountNames.add(WordUtils.capitalize(customer.getFirst_name() + " " + customer.getLast_name()));
            view.setProfileImage(customer.getPicture());
            view.setUnreadNotificationsCount(Long.valueOf(customer.getUnread_notifications_count()));


        // This label decides FacebookClickListener's route: the connect text leads to
        // onFacebookClick, the disconnect text to toggleFacebook.
        if (customer.getFacebook_id() == null) {
            view.facebookConnectButton.setText(view.getString(R.string.profile_connect_facebook));
        } else {
            view.facebookConnectButton.setText(view.getString(R.string.profile_disconnect_facebook));

        }
        showSignedInUi();
        } else {
            showSignedOutUi();
        }

        if (SessionManager.getInstance().getStoreInfo() != null) {
            // The second entry is added only while fewer than two exist, so repeat calls do not
            // grow the list past two.
            if (view.accountNames.size()<2) {
                view.accountNames.add(WordUtils.capitalize(SessionManager.getInstance().getStoreInfo().getUsername()));
            }
            view.showStoreAccount();
        }
        else {
            if (view.accountNames.size()<2) {
                // capitalize leaves Add Account unchanged; AccountSelectedListener compares
                // against this exact text.
                view.accountNames.add(WordUtils.capitalize("Add Account"));
            }

            view.hideStoreAccount();
        }
        // Tells the spinner adapter to redraw after accountNames has changed.
        view.accountsAdapter.notifyDataSetChanged();
    }

    /**
     * With a saved FCM token, the device is unregistered first and LogoutCallback handles the
     * reply; without a token, local data is cleared at once.
     */
    public void logout() {

        // getFcmToken must not return null, or isEmpty throws NullPointerException.
        if (!Functions.getFcmToken().isEmpty()) {
            // The progress dialog is shown only when view.isAdded() is true; the request is sent either
            // way.
            if (view.isAdded()) {
                Functions.showProgressDialog(view.getContext(), true);
            }

            MyRetrofitInterceptor.create(UnregisterFromFCM.class)
                    .unregisterFromFcm(Functions.getAccessToken(), Functions.getFcmToken()).enqueue(new LogoutCallback(this));


        } else {
            clearUserData();
        }

    }

    /**
     * Opens the orders list (openOrders) only when ensureSignedIn returns true.
     */
    public void openOrdersIfSignedIn() {
        if (view.ensureSignedIn()) {
            view.openOrders();
        }
    }

    /**
     * The code is always saved locally. The customer record is updated and saved only for a
     * signed-in customer already loaded by updateProfile. Example: picking EUR while signed out
     * only stores EUR locally.
     */
    public void setCurrency(Currency currency) {
        Functions.saveCurrencyToLocalStorage(currency.getCode());
        if (customer != null && Functions.isCustomerSignedIn()) {
            customer.setCurrency(currency);
            customer.setCurrency_code(currency.getCode());

            SessionManager.getInstance().saveCustomerInfo(customer);
        }
    }

    /**
     * When there is no AccessToken, login goes through the button with FacebookConnectLoginCallback on
     * the fragment's callbackManager. Otherwise the account is linked directly.
     */
    public void onFacebookClick() {
        if (AccessToken.getCurrentAccessToken() == null) {
            view.facebookLoginButton.setFragment(view);
            // Registers on the existing view.callbackManager rather than creating one as
            // toggleFacebook does, so that field must already be set.
            view.facebookLoginButton.registerCallback(view.callbackManager, new FacebookConnectLoginCallback(this));

            view.facebookLoginButton.performClick();

        } else {
            // A token already exists, so the account is linked without a new login.
            connectFacebook();
        }
    }
}
