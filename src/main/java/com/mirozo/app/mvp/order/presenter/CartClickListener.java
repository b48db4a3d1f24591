/*
 * Negative-button handler for the added-to-cart alert. It closes the alert and then asks the
 * owning OrderView to open the cart.
 */
package com.mirozo.app.mvp.order.presenter;

import android.content.DialogInterface;

class CartClickListener implements DialogInterface.OnClickListener{
    final AddedToCartDialog dialog;

    CartClickListener(AddedToCartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        dialog.view.openCart();
    }
}
