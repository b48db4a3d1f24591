/*
 * Keeps one row's item in or out of the adapter's selection as its checkbox is ticked or cleared.
 * After each change it prints the selection's size and product names to standard output.
 */
package com.mirozo.app.screens.customer.cart;

import android.widget.CompoundButton;

import com.mirozo.app.generated_dao.ShoppingCart;

class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CartAdapter adapter;
    final ShoppingCart cart;

    SelectionChangeListener(CartAdapter adapter, ShoppingCart cart) {
        this.adapter = adapter;
        this.cart = cart;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {
        if (!isSelected) {
            compoundButton.setChecked(false);
            // Unticking removes the item; if the item is not listed, the list is left unchanged.
            adapter.selectedItems.remove(cart);
        } else {
            // Only an unchecked row, whose item is not listed, can be checked.
            adapter.selectedItems.add(cart);
        }
        System.out.println("selectedItems size: " + adapter.selectedItems.size());
        for (ShoppingCart item : adapter.selectedItems) {
            System.out.println("selectedItems: " + item.getProduct().getName());
        }
    }
}
