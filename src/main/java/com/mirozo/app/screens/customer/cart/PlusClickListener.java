package com.mirozo.app.screens.customer.cart;

import android.view.View;

import com.mirozo.app.generated_dao.ShoppingCart;

/**
 * Raises this row's cart item quantity by one and shows it in the row's label.
 */
class PlusClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final CartAdapter.CartItemViewHolder holder;
    final ShoppingCart cart;

    PlusClickListener(CartAdapter adapter, CartAdapter.CartItemViewHolder holder, ShoppingCart cart) {
        this.adapter = adapter;
        this.holder = holder;
        this.cart = cart;
    }

    @Override
    public void onClick(View view) {
        // Re-enables minus, which MinusClickListener disables when the count is at 1.
        holder.minusButton.setEnabled(true);
        cart.setQuantity(cart.getQuantity() + 1);
        holder.quantityText.setText(cart.getQuantity() + "");
    }
}
