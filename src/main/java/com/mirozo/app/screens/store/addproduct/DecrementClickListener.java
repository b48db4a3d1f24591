/*
 * Minus button of the quantity counter: lowers the fragment's quantity by one and writes the new
 * value to the label.
 */
package com.mirozo.app.screens.store.addproduct;

import android.view.View;
import android.widget.ImageView;

class DecrementClickListener implements View.OnClickListener {
    final AddProductFragment fragment;
    final ImageView minusButton;
    DecrementClickListener(AddProductFragment fragment, ImageView minusButton) {
        this.fragment = fragment;
        this.minusButton = minusButton;
    }

    @Override
    public void onClick(View v) {
        // The enabled state is decided from the value before the decrement: a click at 1 disables
        // the button and leaves 0, while a click at 5 keeps it enabled and leaves 4.
        if(fragment.quantity == 1 || fragment.quantity == 0){
            minusButton.setEnabled(false);
        }else{
            minusButton.setEnabled(true);
        }
        fragment.quantity -= 1;
        fragment.quantityLabel.setText(String.valueOf(fragment.quantity));
    }
}
