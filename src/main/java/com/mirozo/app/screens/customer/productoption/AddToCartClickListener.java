/*
 * Handler for the add-to-cart button: while actions are enabled it closes the dialog and passes
 * the product, chosen combination and quantity to the callback with the final flag false.
 */
package com.mirozo.app.screens.customer.productoption;

import android.view.View;

class AddToCartClickListener implements View.OnClickListener{

    final ProductOptionDialogFragment owner;

    AddToCartClickListener(ProductOptionDialogFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.actionsEnabled){
            owner.dismiss();
            owner.callback.addToCart(owner.product, owner.selectedCombination, owner.getSelectedQuantity(), false);
        }
    }
}
