/*
 * Dialog fragment that shows the sign-in form and implements LoginView for a LoginPresenter
 * created in onCreateView. Taps are handed to small listener classes: password login goes through
 * validation and the presenter, and forgot-password opens an alert dialog. The app's Facebook
 * button drives the SDK LoginButton, whose results arrive through the CallbackManager in
 * onActivityResult. Server messages show as dialogs, and navigateAfterLogin reports the role to
 * SignInListener before dismissing. createUserPayload is state that the Facebook callbacks share.
 */
package com.mirozo.app.screens.customer.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mirozo.app.R;
import com.mirozo.app.api.createuser.CreateUserPayload;
import com.mirozo.app.generated_dao.UserCredentials;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseDialogFragment;

import java.util.Arrays;

public class SignInFragment extends BaseDialogFragment implements LoginView {
    /**
     * Created in onCreateView; onActivityResult passes activity results to it so the SDK can
     * deliver the login outcome to FacebookLoginCallback.
     */
    com.facebook.CallbackManager facebookCallbackManager;
    ImageView dismissButton;
    TextInputEditText usernameField;
    TextInputEditText passwordField;
    Button loginButton;
    /**
     * The app-styled Facebook button. The SDK's own LoginButton is looked up separately and is
     * clicked only through FacebookButtonClickListener.
     */
    Button facebookLoginButton;
    LoginPresenter presenter;
    /**
     * FacebookLoginCallback replaces this with an empty object on each SDK login success, and
     * FacebookGraphCallback fills in name, email and gender.
     */
    CreateUserPayload createUserPayload;

    TextInputLayout usernameInputLayout;
    TextInputLayout passwordInputLayout;

    TextView forgotPasswordField;

    /**
     * Builds a reset dialog from R.layout.reset_password_dialog. Send checks and submits the email
     * through ResetPasswordDialogClickListener, and Cancel closes the dialog.
     */
    final void showResetPasswordDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.reset_password_dialog, null);
        builder.setView(v);

        TextInputLayout inputLayout = v.findViewById(R.id.input_layout_email);
        TextInputEditText emailField = v.findViewById(R.id.email_field);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // From API 16 on, the field's background is replaced by a new drawable made from its
            // constant state, so this field gets its own instance.
            emailField.setBackground(emailField.getBackground().getConstantState().newDrawable());
        }
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.send, new ResetPasswordDialogClickListener(this, emailField, inputLayout));
        builder.setNegativeButton(R.string.cancel, new ResetPasswordDialogCancelListener(this));
        Dialog dialog = builder.create();
        // Together with setCancelable(false) above, neither a touch outside nor the back key
        // closes the dialog; only its two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    @Override
    public void showPasswordError(int messageId) {

        // The text is set first and then shown; clearPasswordError only turns the error off and
        // leaves the text for the next error to replace.
        passwordInputLayout.setError(getString(messageId));
        passwordInputLayout.setErrorEnabled(true);
    }

    @Override
    public String getPassword() {
        return passwordField.getText().toString();
    }

    @Override
    public String getUsername() {
        return usernameField.getText().toString();
    }

    @Override
    public void clearPasswordError() {
        passwordInputLayout.setErrorEnabled(false);
    }

    @Override
    public void clearUsernameError() {
        usernameInputLayout.setErrorEnabled(false);
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        // Every message from the callbacks, including the reset success message, is shown in a
        // dialog through this method.
        Functions.showDialog(getContext(), errorMessage);
    }


    @Override
    public void fetchFacebookProfile() {

        // Graph "me" request with the current token. FacebookGraphCallback keeps only first name,
        // last name, email and gender of the fields asked for below. executeAsync returns at once,
        // and the payload is filled later.
        GraphRequest request = GraphRequest.newMeRequest(com.facebook.AccessToken.getCurrentAccessToken(), new FacebookGraphCallback(this));

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,first_name,last_name,link,timezone,locale,updated_time,verified,name,email,location,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the dialog fragment attaches the view it returns.
        View root = inflater.inflate(R.layout.sign_in_registration_dialog, container, false);

        dismissButton = root.findViewById(R.id.dismiss_btn);
        dismissButton.setOnClickListener(new DismissClickListener(this));
        Button signUpButton = root.findViewById(R.id.signUp_btn);
        usernameField = root.findViewById(R.id.username_field);
        passwordField = root.findViewById(R.id.password_field);
        NestedScrollView nestedScrollView = root.findViewById(R.id.container);


        usernameInputLayout = root.findViewById(R.id.username_input_text);
        passwordInputLayout = root.findViewById(R.id.password_input_text);

        forgotPasswordField = root.findViewById(R.id.forgot_password_field);

        loginButton = root.findViewById(R.id.login_btn);
        facebookLoginButton = root.findViewById(R.id.facebook_login);

        // Created before the listeners, which read fragment.presenter at click time; it keeps
        // getContext() for dialogs and strings.
        presenter = new LoginPresenter(this, getContext());
        loginButton.setOnClickListener(new LoginClickListener(this));

        signUpButton.setOnClickListener(new SignUpClickListener(this));

        forgotPasswordField.setOnClickListener(new ForgotPasswordClickListener(this));


        //region Facebook


        // Initialize Facebook Login button
        facebookCallbackManager = com.facebook.CallbackManager.Factory.create();


        // The SDK is initialized with the application context before the LoginButton is set up
        // below.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        LoginButton sdkLoginButton = root.findViewById(R.id.facebook_login_btn);
        facebookLoginButton.setOnClickListener(new FacebookButtonClickListener(this, sdkLoginButton));
        // Makes the SDK start its login from this fragment, so the result comes back to
        // onActivityResult here and then to facebookCallbackManager.
        sdkLoginButton.setFragment(this);
        sdkLoginButton.registerCallback(facebookCallbackManager, new FacebookLoginCallback(this));
        // Permissions asked for in the SDK login; email is among them, which matches the email
        // field read from the Graph profile.
        sdkLoginButton.setReadPermissions(Arrays.asList(
                "public_profile", "email", "user_location",
                "user_birthday", "user_likes", "user_friends"));
        //endregion

        return root;
    }


    @Override
    public void showUsernameError(int messageId) {
        usernameInputLayout.setError(getString(messageId));
        usernameInputLayout.setErrorEnabled(true);

    }

    @Override
    public void navigateAfterLogin(UserCredentials userCredentials) {
        // The role comes from Functions.isCustomer on the same credentials that chose the
        // follow-up request, and both branches then dismiss the sign-in dialog.
        if (Functions.isCustomer(userCredentials)) {

            onCustomerSignIn();

        } else {
            onStoreSignIn();
        }
        // On the Facebook path this can run twice, first from FacebookAuthCallback and again from
        // the customer or store callback.
        dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The super call runs first; the callback manager then passes the Facebook login result on
        // to FacebookLoginCallback.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);

    }

}
