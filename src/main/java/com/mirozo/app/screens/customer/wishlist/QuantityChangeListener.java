/*
 * Keeps a row's item in step with its quantity widget. Every change is written into the item,
 * where the presenter later reads it to build move-to-cart requests.
 */
package com.mirozo.app.screens.customer.wishlist;

import com.mirozo.app.generated_dao.WishListItem;

import me.himanshusoni.quantityview.QuantityView;

class QuantityChangeListener implements QuantityView.OnQuantityChangeListener {
    final WishListAdapter adapter;
    final WishListItem item;

    QuantityChangeListener(WishListAdapter adapter, WishListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onQuantityChanged(int quantity, boolean fromUser) {
        item.setQuantity(quantity);
    }

    /**
     * Reaching the widget's minimum or maximum does nothing here.
     */
    @Override
    public void onLimitReached() {

    }
}
