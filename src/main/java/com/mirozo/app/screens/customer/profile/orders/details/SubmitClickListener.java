/*
 * Pay button handler that submits through the fragment's presenter only when validateBeforeSubmit
 * passes; otherwise nothing is sent.
 */
package com.mirozo.app.screens.customer.profile.orders.details;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final OrderDetailsFragment fragment;

    SubmitClickListener(OrderDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        boolean validate = fragment.validateBeforeSubmit();
        if (validate) {
            fragment.presenter.submitOrder();
        }
    }
}
