/*
 * Contract between SignUpPresenter and the customer sign-up screen, extending the login view so
 * the presenter can also sign the new account in. Getters return form values as strings, and the
 * presenter treats "" as an unpicked region or city. Each error has a show method taking a string
 * resource id and a clear or hide counterpart.
 */
package com.mirozo.app.signup.customer;

import com.mirozo.app.screens.customer.login.LoginView;

public interface SignUpView extends LoginView {
    @Override
    String getUsername();

    @Override
    String getPassword();

    String getEmail();

    String getRetypePassword();

    String getFirstName();

    String getLastName();

    String getRegionId();

    String getCityId();

    String getAddress();

    String getPhone();

    String getGender();

    @Override
    void showUsernameError(int error);

    @Override
    void clearUsernameError();

    void showEmailError(int error);

    void clearEmailError();

    @Override
    void showPasswordError(int error);

    @Override
    void clearPasswordError();

    void showRetypePasswordError(int error);

    void clearRetypePasswordError();

    void showFirstNameError(int error);

    void clearFirstNameError();

    void showLastNameError(int error);

    void clearLastNameError();

    void showRegionError(int error);

    void hideRegionError();

    void showCityError(int error);

    void hideCityError();

    void showPhoneError(int error);

    void clearPhoneError();

    void showMessage(String message);

}
