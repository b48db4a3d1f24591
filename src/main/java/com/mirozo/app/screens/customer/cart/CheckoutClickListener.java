/*
 * When the checkout button is tapped, sends the adapter's current selection to the presenter's
 * checkout request.
 */
package com.mirozo.app.screens.customer.cart;

import android.view.View;

class CheckoutClickListener implements View.OnClickListener {
    final MyCartFragment fragment;

    CheckoutClickListener(MyCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.moveToOrders(fragment.adapter.getSelectedItems());
    }
}
