/*
 * Opens the item popup for one cart row. The popup is anchored on that row's more-options icon and
 * bound to the item the row showed when this listener was set.
 */
package com.mirozo.app.screens.customer.cart;

import android.view.View;

import com.mirozo.app.generated_dao.ShoppingCart;

class MoreOptionsClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final CartAdapter.CartItemViewHolder holder;
    final ShoppingCart cart;

    MoreOptionsClickListener(CartAdapter adapter, CartAdapter.CartItemViewHolder holder, ShoppingCart cart) {
        this.adapter = adapter;
        this.holder = holder;
        this.cart = cart;
    }

    @Override
    public void onClick(View view) {
        adapter.showItemMenu(holder.moreOptions, cart);
    }
}
