/*
 * Positive-button handler for the added-to-cart alert, which only closes the alert; the dialog
 * reference it stores is never read.
 */
package com.mirozo.app.mvp.order.presenter;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{
    final AddedToCartDialog dialog;

    DismissClickListener(AddedToCartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
