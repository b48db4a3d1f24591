/*
 * Drives the store's "more" screen. fillData copies the session's store and customer info into the
 * fragment, and the other methods start server calls for the store picture, Facebook linking,
 * currency and logout. Each call is enqueued with a callback that receives this presenter.
 * storeInfo is shared state set by fillData, so uploadStorePicture needs fillData to have run with
 * a stored store. When no Facebook access token exists, Facebook actions go through the fragment's
 * login button and callback manager.
 */
package com.mirozo.app.screens.store.more;

import android.util.Log;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.facebook.DisconnectFromFacebook;
import com.mirozo.app.api.facebook.FacebookConnect;
import com.mirozo.app.api.fcm.UnregisterFromFCM;
import com.mirozo.app.api.store.ChangeStorePicture;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.Currency;
import com.mirozo.app.generated_dao.CustomerInfo;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.BackgroundCalls;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.CustomerToolbarActivity;
import com.mirozo.app.screens.store.StoreToolbarActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

import org.apache.commons.lang3.text.WordUtils;

public class StoreMorePresenter {
    StoreInfo storeInfo;
    StoreMoreFragment view;
    private CustomerInfo customerInfo;

    public StoreMorePresenter(StoreMoreFragment view) {
        this.view = view;
    }

    public void uploadStorePicture(File file) {
        String filePath = file.getName();
        String path = filePath.substring(filePath.lastIndexOf("/") + 1);

        // The file is sent as a multipart part named "picture" under its own file name, together
        // with the store username taken from storeInfo.
        RequestBody pictureRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part pictureFile = MultipartBody.Part.createFormData("picture", file.getName(), pictureRequestBody);
        ChangeStorePicture changeStorePicture = MyRetrofitInterceptor.create(ChangeStorePicture.class);
        changeStorePicture.changeStorePicture(Functions.getAccessToken(), storeInfo.getUsername(), pictureFile)
                .enqueue(new ChangePictureCallback(this));
    }

    public void toggleFacebook() {
        // A null from AccessToken.getCurrentAccessToken() starts the login button flow; otherwise
        // its getToken() is sent to the server to disconnect.
        if (com.facebook.AccessToken.getCurrentAccessToken() == null) {
            //FACEBOOK LOGIN
            view.facebookCallbackManager = com.facebook.CallbackManager.Factory.create();
            view.facebookLoginButton.setFragment(view);
            view.facebookLoginButton.registerCallback(view.facebookCallbackManager, new FacebookLoginCallback(this));
            view.facebookLoginButton.performClick();
        } else {
            //FACEBOOK LOGOUT
            DisconnectFromFacebook disconnectFromFacebook = MyRetrofitInterceptor.create(DisconnectFromFacebook.class);
            disconnectFromFacebook.disconnectFromFacebook(Functions.getAccessToken(), com.facebook.AccessToken.getCurrentAccessToken().getToken())
                    .enqueue(new ToastMessageCallback(this));
        }

        // This runs right after the login click or the enqueue, without waiting for either one to
        // finish.
        BackgroundCalls.loadStoreInfo();
    }

    /**
     * Requires a current Facebook AccessToken, since getToken() is called on it.
     */
    final void connectFacebook() {
        // Shows a progress dialog, then sends the app token along with the current Facebook token
        // to link the account.
        Functions.showProgressDialog(view.getContext(), true);
        FacebookConnect facebookConnect = MyRetrofitInterceptor.create(FacebookConnect.class);
        facebookConnect.connectToFacebook(Functions.getAccessToken(), com.facebook.AccessToken.getCurrentAccessToken().getToken()).enqueue(new ResponseMessageCallback(this));
    }

    final void disconnectFacebook() {
        Functions.showProgressDialog(view.getContext(), true);
        // This is the same disconnect request as the logout branch of toggleFacebook, but it shows
        // a progress dialog and uses MessageCallback instead of ToastMessageCallback.
        DisconnectFromFacebook disconnectFromFacebook = MyRetrofitInterceptor.create(DisconnectFromFacebook.class);
        disconnectFromFacebook.disconnectFromFacebook(Functions.getAccessToken(), com.facebook.AccessToken.getCurrentAccessToken().getToken())
                .enqueue(new MessageCallback(this));

        BackgroundCalls.loadStoreInfo();
    }

    /**
     * view.accountNames is emptied and filled again on each call: the store name first, then the
     * customer name or the "Add Account" entry.
     */
    public void fillData() {
        // Both values are re-read from SessionManager on every call, so storeInfo holds the latest
        // saved store, or null.
        storeInfo = SessionManager.getInstance().getStoreInfo();
        customerInfo = SessionManager.getInstance().getCustomerInfo();
        view.accountNames.clear();

        if (storeInfo != null) {
            view.setUsername("@" + storeInfo.getUsername());
            view.setName(WordUtils.capitalize(storeInfo.getName()));

            view.accountNames.add(WordUtils.capitalize(storeInfo.getName()));

            view.showStoreLogo(storeInfo.getPicture(), storeInfo.getCategories());
            view.onCurrencyPicked(storeInfo.getCurrency());
        }

        // A customer adds their full name as the second spinner entry; without a customer, that
        // entry is the "Add Account" label.
        if (customerInfo != null) {
            Log.d("StoreMorePresenter", "fillData: " + "customerInfo!=null" + customerInfo.getFirst_name());
            view.accountNames.add(WordUtils.capitalize(customerInfo.getFirst_name() + " " + customerInfo.getLast_name()));
        } else {
            view.accountNames.add(WordUtils.capitalize("Add Account"));
        }

        view.setupAccountSpinner(view.accountNames);
        view.showCustomerAccount();

        Log.d("StoreMorePresenter", "fillData: " + view.accountNames.toString());
    }

    /**
     * CurrencyFragment calls back only after the server accepted the code (SetCurrency), so the
     * choice is saved locally here, and in the session's StoreInfo once fillData has loaded it.
     */
    public void onCurrencySelected(Currency currency) {
        // The code is saved locally even when storeInfo is still null.
        Functions.saveCurrencyToLocalStorage(currency.getCode());
        if (storeInfo != null) {
            storeInfo.setCurrency(currency);
            storeInfo.setCurrency_code(currency.getCode());
            SessionManager.getInstance().saveStoreInfo(storeInfo);
        }
    }

    public void logout() {
        Functions.showProgressDialog(view.getContext(), true);
        UnregisterFromFCM unregisterFromFCM = MyRetrofitInterceptor.create(UnregisterFromFCM.class);
        // If an FCM token exists, the device is unregistered first and ProfileUpdateCallback
        // handles the reply. If the token is empty, the presenter switches to the customer side at
        // once.
        if (!Functions.getFcmToken().isEmpty()) {
            unregisterFromFCM.unregisterFromFcm(Functions.getAccessToken(), Functions.getFcmToken())
                    .enqueue(new ProfileUpdateCallback(this));
        } else switchToCustomer();
    }

    public void onResume() {
    }

    final void switchToCustomer() {
        // User data is deleted before fillData, so the screen is refilled from the session as it
        // stands afterwards. The "isCustomerNow" flag is then set, and the host, cast to
        // StoreToolbarActivity, opens the main activity; any other host type throws
        // ClassCastException there.
        Functions.deleteUserData();

        fillData();
        Functions.saveToSharedPreferencesBoolean("isCustomerNow", true);
        ((StoreToolbarActivity) view.getActivity()).openMainActivity();
        // The bottom navigation is refreshed only when the host is also a CustomerToolbarActivity.
        if (view.getActivity() instanceof CustomerToolbarActivity)
            ((CustomerToolbarActivity) view.getActivity()).refreshBottomNavigation();
    }

    public void loginWithFacebook() {
        // Without a Facebook token, the login button flow runs with FacebookConnectCallback and
        // reuses view.facebookCallbackManager instead of creating one as toggleFacebook does. With
        // a token, the account is linked directly.
        if (com.facebook.AccessToken.getCurrentAccessToken() == null) {
            view.facebookLoginButton.setFragment(view);
            view.facebookLoginButton.registerCallback(view.facebookCallbackManager, new FacebookConnectCallback(this));
            view.facebookLoginButton.performClick();
        } else {
            connectFacebook();
        }
    }
}
