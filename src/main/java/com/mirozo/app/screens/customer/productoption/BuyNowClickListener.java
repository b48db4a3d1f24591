/*
 * Handler for the buy-now button: like add to cart, it closes the dialog while actions are enabled
 * and passes the product, combination and quantity, but with the final flag true.
 */
package com.mirozo.app.screens.customer.productoption;

import android.view.View;

class BuyNowClickListener implements View.OnClickListener {

    final ProductOptionDialogFragment owner;

    BuyNowClickListener(ProductOptionDialogFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.actionsEnabled){
            owner.dismiss();
            owner.callback.addToCart(owner.product, owner.selectedCombination, owner.getSelectedQuantity(), true);
        }
    }
}
