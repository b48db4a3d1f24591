package com.mirozo.app.screens.store.productdetails;

import android.widget.CompoundButton;

/**
 * Sends an enable or disable request when the switch moves away from the product's stored state.
 * The callbacks setting it back to that state after a refusal or failure send nothing.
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
        if (isChecked == fragment.presenter.product.is_enabled()) {
            return;
        }
        if (isChecked) {
            fragment.presenter.enableProduct();
        } else {
            fragment.presenter.disableProduct();
        }
    }
}
