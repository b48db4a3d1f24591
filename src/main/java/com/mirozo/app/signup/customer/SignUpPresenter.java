package com.mirozo.app.signup.customer;

import android.content.Context;

import com.mirozo.app.R;
import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.createuser.CreateNewUser;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.login.LoginPresenter;

/**
 * Extends LoginPresenter so a new account can go through the same sign-in flow. It keeps its own
 * SignUpView reference, which CreateUserCallback also uses.
 */
public class SignUpPresenter extends LoginPresenter {
    SignUpView view2;
    Context context2;

    public SignUpPresenter(SignUpView view, Context context) {
        super(view, context);

        this.view2 = view;
        this.context2 = context;
    }

    @Override
    public boolean validateInput() {
        boolean isFormValid = true;
        if (!Functions.isValidEmail(view2.getEmail())) {
            view2.showEmailError(R.string.error_validation_invalid_email);
            isFormValid = false;
        } else {
            view2.clearEmailError();
        }

        // At least 2 characters after the view trims it, so "a" fails and "ab" passes. Too short
        // shows the required message.
        if (view2.getUsername().isEmpty() || view2.getUsername().length() < 2) {
            view2.showUsernameError(R.string.error_validation_required);
            isFormValid = false;
        } else {
            view2.clearUsernameError();
        }

        boolean checkPassword = true;

        if (view2.getPassword().isEmpty()) {
            view2.showPasswordError(R.string.error_validation_required);
            isFormValid = false;
            checkPassword = false;
        } else if (view2.getPassword().length() > 5) {
            view2.clearPasswordError();
        } else {
            view2.showPasswordError(R.string.error_password_lenght);
            isFormValid = false;
            checkPassword = false;
        }

        if (view2.getRetypePassword().isEmpty()) {
            view2.showRetypePasswordError(R.string.error_validation_required);
            isFormValid = false;
            checkPassword = false;
        } else {
            view2.clearRetypePasswordError();
        }
        // Compared only when both fields passed their own checks. A mismatch is reported on the
        // password field.
        if (checkPassword) {
            if (!view2.getPassword().equals(view2.getRetypePassword())) {
                view2.showPasswordError(R.string.error_validation_password_not_matching);
                isFormValid = false;
            } else {
                view2.clearPasswordError();
            }
        }

        // Names need at least 2 characters and are not trimmed, so spaces count toward the length.
        if (view2.getFirstName().isEmpty() || view2.getFirstName().length() < 2) {
            view2.showFirstNameError(R.string.error_validation_required);
            isFormValid = false;
        } else {
            view2.clearFirstNameError();
        }

        if (view2.getLastName().isEmpty() || view2.getLastName().length() < 2) {
            view2.showLastNameError(R.string.error_validation_required);
            isFormValid = false;
        } else {
            view2.clearLastNameError();
        }


        // Region and city are optional, but one needs the other
        if (!view2.getCityId().isEmpty() && view2.getRegionId().isEmpty()) {
            view2.showRegionError(R.string.error_validation_required);
            isFormValid = false;
        } else {
            view2.hideRegionError();
        }
        if (!view2.getRegionId().isEmpty() && view2.getCityId().isEmpty()) {
            view2.showCityError(R.string.error_validation_required);
            isFormValid = false;
        } else {
            view2.hideCityError();
        }

        if (view2.getPhone().isEmpty()) {

            view2.showPhoneError(R.string.error_validation_required);
            isFormValid = false;
        } else {
            // A null result means the number is invalid. Phone is required, unlike region and
            // city.
            if (Functions.validatePhoneNumber(context2, view2.getPhone()) != null) {
                view2.clearPhoneError();
            } else {
                isFormValid = false;
                view2.showPhoneError(R.string.error_invalid_phone_number);
            }
        }
        return isFormValid;
    }

    /**
     * Values are read again from the view here, not kept from validation. The last argument is
     * always null in this call.
     */
    public void submitUser() {
        Functions.showProgressDialog(context2, false);
        CreateNewUser newUser = MyRetrofitInterceptor.create(CreateNewUser.class);

        newUser.AddNewUserAccount(view2.getUsername(), view2.getEmail(),
                view2.getPassword(), view2.getFirstName(), view2.getLastName(), view2.getGender(),
                view2.getRegionId(), view2.getCityId(), view2.getAddress(), view2.getPhone(), null)
                .enqueue(new CreateUserCallback(this));
    }


}
