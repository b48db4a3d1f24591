/*
 * Plus button of the quantity counter: raises quantity by one, updates the label and re-enables
 * the minus button, which the decrement listener disables at 1 or 0.
 */
package com.mirozo.app.screens.store.addproduct;

import android.view.View;
import android.widget.ImageView;

class IncrementClickListener implements View.OnClickListener {
    final AddProductFragment fragment;
    final ImageView minusButton;
    IncrementClickListener(AddProductFragment fragment, ImageView minusButton) {
        this.fragment = fragment;
        this.minusButton = minusButton;
    }
    @Override
    public void onClick(View v) {
        fragment.quantity += 1;
        fragment.quantityLabel.setText(String.valueOf(fragment.quantity));
        minusButton.setEnabled(true);
    }
}
