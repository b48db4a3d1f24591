/*
 * Next-button handler: asks the presenter to validate the form and creates the store only when
 * validation passes. A failed check does nothing more here.
 */
package com.mirozo.app.signup.store;

import android.util.Log;
import android.view.View;

class SignUpClickListener implements View.OnClickListener {

     final SignUpStoreFragment fragment;

    SignUpClickListener(SignUpStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.d("SignUpStoreAccountFragm", "onClick: signUpBtn");
        if (fragment.presenter.validateForm()){
            fragment.presenter.createStore();
        }
    }
}
