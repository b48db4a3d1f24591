/*
 * Handles the minus button of one row, changing the item's quantity in place without any server
 * call.
 */
package com.mirozo.app.screens.customer.cart;

import android.view.View;

import com.mirozo.app.generated_dao.ShoppingCart;

/**
 * Lowers this row's cart item quantity by one and never takes it below 1.
 */
class MinusClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final CartAdapter.CartItemViewHolder holder;
    final ShoppingCart cart;
    final int position;

    MinusClickListener(CartAdapter adapter, CartAdapter.CartItemViewHolder holder, ShoppingCart cart,
                       int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.cart = cart;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // At 1 the quantity stays the same and the button is disabled; the next bind or a plus tap
        // enables it again.
        if (cart.getQuantity() == 1) {
            holder.minusButton.setEnabled(false);
        } else {
            cart.setQuantity(cart.getQuantity() - 1);
            // Rebinds the row at the position captured when its listeners were last set.
            adapter.notifyItemChanged(position);
            holder.quantityText.setText(cart.getQuantity() + "");
        }
    }

}
