/*
 * Toggles a card's wish-list state. It flips the item's flag and icon at once, then asks the view
 * to add or remove the product without waiting for the server.
 */
package com.mirozo.app.screens.customer.shopfeed;

import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mirozo.app.R;
import com.mirozo.app.api.shopfeeds.FeedItems;
import com.mirozo.app.api.shopfeeds.ShopFeedProduct;
import com.mirozo.app.generated_dao.Product;

class WishListToggleListener implements View.OnClickListener {
    final ShopFeedAdapter adapter;
    final FeedItems item;
    final ShopFeedAdapter.FeedViewHolder holder;

    WishListToggleListener(ShopFeedAdapter adapter, FeedItems item, ShopFeedAdapter.FeedViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Removal looks up the wish-list entry id by product id. It is -1 when the adapter's
        // snapshot does not yet hold the entry, as right after an add before loadWishList returns.
        if (this.item.isAddedToWishlist()) {
            this.item.setAddedToWishlist(false);
            this.holder.wishListIcon.setImageDrawable(ContextCompat.getDrawable(this.adapter.context, R.drawable.ic_wishlist));
            this.holder.wishListIcon.setColorFilter(ContextCompat.getColor(this.adapter.context, R.color.light_grey_2));
            Log.d("FeedsListAdapter", "onClick: " + this.adapter.findWishListId(this.item));
            this.adapter.listener.removeFromWishList(this.adapter.findWishListId(this.item));
        } else {
            this.holder.wishListIcon.setImageDrawable(ContextCompat.getDrawable(this.adapter.context, R.drawable.ic_wishlist_selected));
            this.holder.wishListIcon.setColorFilter(ContextCompat.getColor(this.adapter.context, R.color.wishList_color));
            this.item.setAddedToWishlist(true);
            ShopFeedProduct feedProduct = this.item.getShopFeedProduct();
            // Adding sends only the product id and its store id, so only those two are set.
            Product prod = new Product();
            prod.setStore_id(this.item.getStore().getId());
            prod.setId(feedProduct.getId());
            this.adapter.listener.addToWishList(prod);
        }
    }

}
