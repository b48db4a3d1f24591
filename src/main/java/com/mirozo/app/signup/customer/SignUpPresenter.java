/*
 * Validates the customer sign-up form and sends the account creation request, building on
 * LoginPresenter so the new account can be signed in afterwards. validateInput runs each check in
 * turn, showing or clearing that field's error, and returns false if any check failed.
 * NextButtonListener calls submitUser only after validateInput returns true, and submitUser hands
 * the response to CreateUserCallback.
 */
package com.mirozo.app.signup.customer;

import android.content.Context;

import com.mirozo.app.R;
import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.createuser.CreateNewUser;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.login.LoginPresenter;

public class SignUpPresenter extends LoginPresenter {
    /**
     * Typed as SignUpView so the sign-up getters and error methods are reachable;
     * CreateUserCallback reads this field and context directly.
     */
    SignUpView view;
    Context context;

    public SignUpPresenter(SignUpView view, Context context) {
        super(view, context);

        this.view = view;
        this.context = context;
    }

    @Override
    public boolean validateInput() {
        // The checks never return early, so one tap refreshes each field's error at once.
        boolean isFormValid = true;
        if (!Functions.isValidEmail(view.getEmail())) {
            view.showEmailError(R.string.error_validation_invalid_email);
            isFormValid = false;
        } else {
            view.clearEmailError();
        }

        // At least two characters after trimming are needed; for example "a" shows the required
        // error.
        if (view.getUsername().isEmpty() || view.getUsername().length() < 2) {
            view.showUsernameError(R.string.error_validation_required);
            isFormValid = false;
        } else {
            view.clearUsernameError();
        }

        boolean checkPassword = true;

        if (view.getPassword().isEmpty()) {
            view.showPasswordError(R.string.error_validation_required);
            isFormValid = false;
            checkPassword = false;
        } else if (view.getPassword().length() > 5) {
            view.clearPasswordError();
        } else {
            view.showPasswordError(R.string.error_password_lenght);
            isFormValid = false;
            checkPassword = false;
        }

        if (view.getRetypePassword().isEmpty()) {
            view.showRetypePasswordError(R.string.error_validation_required);
            isFormValid = false;
            checkPassword = false;
        } else {
            view.clearRetypePasswordError();
        }
        // The match is compared only when both fields passed, and a mismatch is reported on the
        // password field, not on the retype field.
        if (checkPassword) {
            if (!view.getPassword().equals(view.getRetypePassword())) {
                view.showPasswordError(R.string.error_validation_password_not_matching);
                isFormValid = false;
            } else {
                view.clearPasswordError();
            }
        }

        if (view.getFirstName().isEmpty() || view.getFirstName().length() < 2) {
            view.showFirstNameError(R.string.error_validation_required);
            isFormValid = false;
        } else {
            view.clearFirstNameError();
        }

        if (view.getLastName().isEmpty() || view.getLastName().length() < 2) {
            view.showLastNameError(R.string.error_validation_required);
            isFormValid = false;
        } else {
            view.clearLastNameError();
        }


        // Region and city are optional, but one needs the other
        if (!view.getCityId().isEmpty() && view.getRegionId().isEmpty()) {
            view.showRegionError(R.string.error_validation_required);
            isFormValid = false;
        } else {
            view.hideRegionError();
        }
        // Region "7" with city "" shows only the city error; with both picked or both empty, both
        // errors are hidden.
        if (!view.getRegionId().isEmpty() && view.getCityId().isEmpty()) {
            view.showCityError(R.string.error_validation_required);
            isFormValid = false;
        } else {
            view.hideCityError();
        }

        if (view.getPhone().isEmpty()) {

            view.showPhoneError(R.string.error_validation_required);
            isFormValid = false;
        } else {
            // Only a null result counts as invalid; the result itself is not kept, and submitUser
            // sends the phone text as typed.
            if (Functions.validatePhoneNumber(context, view.getPhone()) != null) {
                view.clearPhoneError();
            } else {
                isFormValid = false;
                view.showPhoneError(R.string.error_invalid_phone_number);
            }
        }
        return isFormValid;
    }

    public void submitUser() {
        // The dialog shown here is closed by CreateUserCallback on both a response and a failure.
        Functions.showProgressDialog(context, false);
        CreateNewUser newUser = MyRetrofitInterceptor.create(CreateNewUser.class);

        // Values are read from the view again at send time, in the order AddNewUserAccount takes
        // them; the last argument is passed as null.
        newUser.AddNewUserAccount(view.getUsername(), view.getEmail(),
                view.getPassword(), view.getFirstName(), view.getLastName(), view.getGender(),
                view.getRegionId(), view.getCityId(), view.getAddress(), view.getPhone(), null)
                .enqueue(new CreateUserCallback(this));
    }


}
