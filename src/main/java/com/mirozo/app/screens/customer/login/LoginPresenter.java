/*
 * Holds the login logic between the view and the REST services. Each request method builds a
 * Retrofit service through MyRetrofitInterceptor.create and enqueues it with a callback that holds
 * this presenter, so replies reach the screen through its view and context fields. Password and
 * Facebook login show the progress dialog and then branch, through their callbacks, into
 * fetchCustomerInfo or fetchStoreDetail. resetPassword stands apart from this chain.
 */
package com.mirozo.app.screens.customer.login;

import android.content.Context;

import com.mirozo.app.R;
import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.customer.GetCustomerInfo;
import com.mirozo.app.api.facebook.AuthenticateByFacebook;
import com.mirozo.app.api.login.AuthenticateUser;
import com.mirozo.app.api.login.ResetPassword;
import com.mirozo.app.api.store.storedetail.GetStoreDetail;
import com.mirozo.app.generated_dao.UserCredentials;
import com.mirozo.app.helpers.Functions;

public class LoginPresenter {

    LoginView view;
    Context context;

    public LoginPresenter(LoginView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Both fields are checked even after the first fails, so both errors show at once. For
     * example, an empty username with a filled password marks the username, clears the password
     * error and returns false.
     */
    public boolean validateInput() {
        boolean noErrors = true;
        if (view.getUsername().isEmpty()) {
            view.showUsernameError(R.string.error_validation_required);
            noErrors = false;
        } else {
            view.clearUsernameError();
        }
        if (view.getPassword().isEmpty()) {
            view.showPasswordError(R.string.error_validation_required);
            noErrors = false;
        } else {
            view.clearPasswordError();
        }
        return noErrors;
    }

    public void authenticateUser() {
        Functions.showProgressDialog(context, true);
        // The literal "mobile" is sent as the third argument after the typed credentials;
        // loginWithFacebook sends the same literal.
        MyRetrofitInterceptor.create(AuthenticateUser.class)
                .authenticateUser(view.getUsername(), view.getPassword(), "mobile")
                .enqueue(new AuthenticateUserCallback(this));
    }


    public void fetchStoreDetail(UserCredentials userCredentials) {

        // A null credentials object sends no request. The token comes from
        // Functions.getAccessToken, not from userCredentials, and both login callbacks call
        // Functions.overrideCredentials before reaching this method.
        if (userCredentials != null) {
            MyRetrofitInterceptor.create(GetStoreDetail.class)
                    .getStoreDetail(Functions.getAccessToken(), userCredentials.getUsername())
                    .enqueue(new StoreDetailCallback(this, userCredentials));
        }
    }

    public void loginWithFacebook() {
        Functions.showProgressDialog(context, true);
        // Reads the current Facebook access token. FacebookButtonClickListener calls this only
        // when a token exists, and FacebookLoginCallback calls it after a successful SDK login.
        MyRetrofitInterceptor.create(AuthenticateByFacebook.class)
                .authenticateByFB(com.facebook.AccessToken.getCurrentAccessToken().getToken(), "mobile")
                .enqueue(new FacebookAuthCallback(this));

    }


    public void fetchCustomerInfo(UserCredentials userCredentials) {
        if (userCredentials != null) {
            MyRetrofitInterceptor.create(GetCustomerInfo.class)
                    .getCustomerInfo(Functions.getAccessToken(), userCredentials.getUsername())
                    .enqueue(new CustomerInfoCallback(this, userCredentials));
        }
    }

    /**
     * The email is not checked here; ResetPasswordDialogClickListener only makes sure it is
     * non-empty.
     */
    public void resetPassword(String email) {
        Functions.showProgressDialog(context,true);
        MyRetrofitInterceptor.create(ResetPassword.class)
                .resetPassword(email)
                .enqueue(new ResetPasswordCallback(this));
    }
}
