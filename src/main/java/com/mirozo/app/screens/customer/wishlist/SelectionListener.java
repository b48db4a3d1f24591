/*
 * Mirrors a row's checkbox in the adapter's selection list. Checking adds the item and unchecking
 * removes it, and that list is what continue-to-cart sends.
 */
package com.mirozo.app.screens.customer.wishlist;

import android.widget.CompoundButton;

import com.mirozo.app.generated_dao.WishListItem;

class SelectionListener implements CompoundButton.OnCheckedChangeListener {
    final WishListAdapter adapter;
    final WishListItem item;

    SelectionListener(WishListAdapter adapter, WishListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked){
            // Setting an already unchecked box to false changes no state, so it fires no further
            // callback.
            buttonView.setChecked(false);
            adapter.selectedItems.remove(item);
        } else {
            adapter.selectedItems.add(item);
        }
    }
}
