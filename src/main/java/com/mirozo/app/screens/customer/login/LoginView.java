/*
 * Contract that the presenter and callbacks use to read the login form, flag field errors, start
 * the Graph profile fetch and move on after login. setErrorMessage comes from SignInListener, and
 * SignInFragment implements all of it.
 */
package com.mirozo.app.screens.customer.login;

import com.mirozo.app.generated_dao.UserCredentials;
import com.mirozo.app.screens.SignInListener;

public interface LoginView extends SignInListener {
    void showUsernameError(int messageId);
    void navigateAfterLogin(UserCredentials userCredentials);
    void showPasswordError(int messageId);
    String getPassword();
    String getUsername();
    void clearPasswordError();
    void clearUsernameError();
    void fetchFacebookProfile();
}
