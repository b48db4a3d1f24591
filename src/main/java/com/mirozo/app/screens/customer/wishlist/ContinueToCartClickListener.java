/*
 * Handles the continue-to-cart button. It sends the adapter's current selection to the presenter,
 * or shows the empty-wishlist message when nothing is selected.
 */
package com.mirozo.app.screens.customer.wishlist;

import android.view.View;

import com.mirozo.app.R;

class ContinueToCartClickListener implements View.OnClickListener {
    final WishListFragment fragment;

    ContinueToCartClickListener(WishListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The adapter starts with every item selected, so this branch needs every row unchecked,
        // an empty list, or a finished move-all.
        if (fragment.adapter.getSelectedItems().size() > 0){
            fragment.presenter.moveAllToCart(fragment.adapter.getSelectedItems());
        } else {
            fragment.setErrorMessage(fragment.getString(R.string.wishlist_empty_msg));
        }
    }
}
