/*
 * Moves a row's item to the cart. The adapter binds it to the add-to-cart button, and it forwards
 * the item to the fragment's moveItemToCart.
 */
package com.mirozo.app.screens.customer.wishlist;

import android.view.View;

import com.mirozo.app.generated_dao.WishListItem;

class RemoveClickListener implements View.OnClickListener {
    final WishListAdapter adapter;
    final WishListItem item;

    RemoveClickListener(WishListAdapter adapter, WishListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.moveItemToCart(item);
    }
}
