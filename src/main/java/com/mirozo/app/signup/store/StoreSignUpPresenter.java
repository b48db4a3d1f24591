/*
 * Validates the store sign-up form held by SignUpStoreFragment and sends the store account
 * request. validateForm runs each check in turn, showing or clearing that field's error, and
 * returns false if any check failed. createStore copies the form into the payload given at
 * construction, wraps each value as a text/plain part and enqueues the call with
 * SignUpStoreResponseCallback.
 */
package com.mirozo.app.signup.store;

import android.util.Log;

import com.mirozo.app.R;
import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.createstore.CreateStore;
import com.mirozo.app.api.createstore.CreateStorePayload;
import com.mirozo.app.helpers.Functions;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class StoreSignUpPresenter {
    SignUpStoreFragment view;
    /**
     * createStore overwrites the form fields on this payload at each call; it only reads the fb
     * access token and never sets it.
     */
    CreateStorePayload payload;

    public StoreSignUpPresenter(SignUpStoreFragment view, CreateStorePayload payload) {
        this.view = view;
        this.payload = payload;
    }

    public void createStore() {


        Log.d("SignUpStorePresenter", "createStore: "+view.getPhone());
        // The progress dialog goes up before the payload is filled and the request is built.
        Functions.showProgressDialog(view.getContext(), false);
        payload.setUsername(view.getUsername());
        payload.setEmail(view.getEmail());
        payload.setStoreName(view.getStoreName());
        payload.setPassword(view.getPassword());
        payload.setDescription(view.getDescription());
        payload.setRegion(view.getSelectedRegionId());
        payload.setCitytown(view.getCityId());
        payload.setAddress(view.getAddress());
        payload.setCategories(view.getSelectedCategoryIds());
        payload.setPhone_number(view.getPhone());
        Log.d("SignUpStorePresenter", "createStore: passed");

        // Values are read back from the payload just filled, not from the view, so the request
        // matches what was stored.
        CreateStore store = MyRetrofitInterceptor.create(CreateStore.class);

        // Each value is sent as its own text/plain part.
        RequestBody usernameBody = RequestBody.create(MediaType.parse("text/plain"), payload.getUsername());
        RequestBody emailBody = RequestBody.create(MediaType.parse("text/plain"), payload.getEmail());
        RequestBody passwordBody = RequestBody.create(MediaType.parse("text/plain"), payload.getPassword());
        RequestBody storeNameBody = RequestBody.create(MediaType.parse("text/plain"), payload.getStoreName());
        RequestBody descriptionBody = RequestBody.create(MediaType.parse("text/plain"), payload.getDescription());
        RequestBody regionBody = RequestBody.create(MediaType.parse("text/plain"), payload.getRegion());
        RequestBody citytownBody = RequestBody.create(MediaType.parse("text/plain"), payload.getCitytown());
        RequestBody addressBody = RequestBody.create(MediaType.parse("text/plain"), payload.getAddress());
        RequestBody phoneBody = RequestBody.create(MediaType.parse("text/plain"), payload.getPhone_number());

        RequestBody fb_token_body=null;


        // StringUtils.isEmpty treats null and "" alike, so either one leaves the token part null.
        if(!StringUtils.isEmpty(payload.getFb_access_token())){
            fb_token_body=RequestBody.create(MediaType.parse("text/plain"), payload.getFb_access_token());
        }

        List<RequestBody> categoryIds = new ArrayList<>();
        // One text part per category id, so ids 3 and 12 give parts "3" and "12".
        for (long id : payload.getCategories()) {
            categoryIds.add(RequestBody.create(MediaType.parse("text/plain"), String.valueOf(id)));
        }


        // Arguments follow the order createStoreAccount declares, with the category parts and the
        // optional token last.
        store.createStoreAccount(usernameBody, emailBody, passwordBody, storeNameBody,
                descriptionBody, regionBody, citytownBody, addressBody, phoneBody, categoryIds,fb_token_body).enqueue(new SignUpStoreResponseCallback(this));
    }

    public boolean validateForm() {
        // The checks never return early, so one tap refreshes each field's error.
        boolean isValid = true;


        // There is no minimum length here, unlike the customer form: any non-empty username or
        // store name passes.
        if (view.getUsername().isEmpty()) {
            view.showUsernameError(R.string.error_validation_required);
            isValid=false;
        } else {
            view.clearUsernameError();
        }

        if (view.getStoreName().isEmpty()) {
            view.showStoreNameError(R.string.error_validation_required);
            isValid=false;
        } else {
            view.clearStoreNameError();
        }

        if (!Functions.isValidEmail(view.getEmail())) {
            view.showEmailError(R.string.error_validation_invalid_email);
            isValid=false;
        } else {
            view.clearEmailError();
        }

        boolean checkPassword = true;

        if (view.getPassword().isEmpty()) {
            view.showPasswordError(R.string.error_validation_required);
            isValid=false;
            checkPassword = false;
        } else if (view.getPassword().length() > 5) {
            view.clearPasswordError();
        } else {
            view.showPasswordError(R.string.error_password_lenght);
            isValid=false;
            checkPassword = false;
        }

        if (view.getRetypePassword().isEmpty()) {
            view.showRetypePasswordError(R.string.error_validation_required);
            isValid=false;
            checkPassword = false;
        } else {
            view.clearRetypePasswordError();
        }
        // The match is compared only when both password fields passed, and a mismatch is shown on
        // the password field.
        if (checkPassword) {
            if (!view.getPassword().equals(view.getRetypePassword())) {
                view.showPasswordError(R.string.error_validation_password_not_matching);
                isValid=false;
            } else {
                view.clearPasswordError();
            }
        }

        if (view.getDescription().isEmpty()) {
            view.showDescriptionError(R.string.error_validation_required);
            isValid=false;
        } else {
            view.clearDescriptionError();
        }

        // Region and city are each required here, while the customer form asks for them only
        // together.
        if (view.getSelectedRegionId().isEmpty()) {
            view.showRegionError(R.string.error_validation_required);
            isValid=false;
        } else {
            view.hideRegionError();
        }
        if (view.getCityId().isEmpty()) {
            view.showCityError(R.string.error_validation_required);
            isValid=false;
        } else {
            view.hideCityError();
        }
        // Address is required for a store, while the customer form does not check it.
        if (view.getAddress().isEmpty()) {
            view.showAddressError(R.string.error_validation_required);
            isValid=false;
        } else {
            view.clearAddressError();
        }
        if (view.getPhone().isEmpty()) {
            view.showPhoneError(R.string.error_validation_required);
            isValid=false;
        } else {
            // Only a null result counts as invalid; the typed text is what createStore sends.
            if(Functions.validatePhoneNumber(view.getContext(),view.getPhone())!=null){
                view.clearPhoneError();
            }else{
                view.showPhoneError(R.string.error_invalid_phone_number);
                isValid=false;
            }
        }

        Log.d("SignUpStorePresenter", "validate: "+ view.getSelectedCategoryIds().length);
        // At least one category must be selected; an empty array shows the required error.
        if (view.getSelectedCategoryIds()!=null && view.getSelectedCategoryIds().length==0) {
            view.showCategoriesError(R.string.error_validation_required);
            isValid=false;
        } else {
            view.hideCategoriesError();
        }

        return isValid;
    }
}
