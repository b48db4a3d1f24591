/*
 * Opens a row's overflow menu. A click asks the adapter for its popup, anchored at the holder's
 * more-option button and bound to this row's item.
 */
package com.mirozo.app.screens.customer.wishlist;

import android.view.View;

import com.mirozo.app.generated_dao.WishListItem;

class MoreOptionClickListener implements View.OnClickListener {
    final WishListAdapter adapter;
    final WishListAdapter.WishListViewHolder holder;
    final WishListItem item;

    MoreOptionClickListener(WishListAdapter adapter, WishListAdapter.WishListViewHolder holder, WishListItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The anchor comes from the holder, not the clicked view. The adapter sets this listener
        // on that same button.
        adapter.showItemMenu(holder.moreOptionButton, item);
    }
}
