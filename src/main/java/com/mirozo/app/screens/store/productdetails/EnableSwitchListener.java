package com.mirozo.app.screens.store.productdetails;

import android.widget.CompoundButton;

/**
 * Sends an enable or disable request whenever the switch's checked state changes, whether by a tap
 * or by code calling setChecked.
 */
class EnableSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final ProductDetailsFragment fragment;

    EnableSwitchListener(ProductDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Prints the new switch state to standard output.
        System.out.println(isChecked);
        if (isChecked) {
            fragment.presenter.enableProduct2();
        } else {
            fragment.presenter.disableProduct2();
        }
    }
}
