/*
 * Binds the shared feed list to a two-column grid of product cards, where a null entry stands for
 * the loading row. It keeps a copy of the session's wish list and marks each feed item whose
 * product id appears in it, both when the adapter is built and on refreshWishList. Card taps go to
 * ProductClickListener and wish-list icon taps go to WishListToggleListener, and both call back
 * into this adapter's fields and listener. ShopFeedFragment owns the list and changes it; the
 * adapter reads it and sets only the per-item wish-list flags.
 */
package com.mirozo.app.screens.customer.shopfeed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.api.shopfeeds.FeedItems;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.WishListItem;
import com.mirozo.app.helpers.Functions;

import java.util.Iterator;
import java.util.List;

class ShopFeedAdapter extends RecyclerView.Adapter<ShopFeedAdapter.FeedViewHolder> {
    /**
     * Same list instance as ShopFeedFragment.feedItems, so changes made there show here once the
     * adapter is notified.
     */
    private List<FeedItems> items;
    /**
     * Snapshot of the session wish list that findWishListId searches; only refreshWishList
     * replaces it.
     */
    private List<WishListItem> wishListItems;
    /**
     * Receives product and wish-list clicks; in this package it is the fragment itself.
     */
    ShopFeedView listener;
    Context context;

    ShopFeedAdapter(List<FeedItems> items, ShopFeedView listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
        this.wishListItems = SessionManager.getInstance().getWishListItems();
        Iterator<FeedItems> feed = items.iterator();

        // Null entries are loader placeholders and are skipped. Flags are only set to true here,
        // and WishListToggleListener is what clears them.
        while(feed.hasNext()) {
            FeedItems feedItem = feed.next();
            if (feedItem != null) {
                Iterator<WishListItem> wishListIterator = this.wishListItems.iterator();

                while(wishListIterator.hasNext()) {
                    WishListItem wishListItem = wishListIterator.next();
                    if (wishListItem.getProduct_id() == feedItem.getShopFeedProduct().getId()) {
                        feedItem.setAddedToWishlist(true);
                    }
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // A null entry is the loader placeholder (1); any other entry is a product card (0).
    @Override
    public int getItemViewType(int position) {
        return this.items.get(position) == null ? 1 : 0;
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType yields only 0 or 1, so v is always inflated. Loader rows use the same
        // holder class, and their product fields are never read because binding skips null items.
        View v = null;
        switch(viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_list_item_new, parent, false);
                break;
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_scroll_loader_view, parent, false);
        }

        return new FeedViewHolder(v);
    }
    /**
     * Returns the server id of the first wish-list entry whose product id matches the item's
     * product, or -1 when none matches, for example for an item added just now before loadWishList
     * has updated the session.
     */
    final long findWishListId(FeedItems feedItem) {
        Iterator<WishListItem> wishListIterator = this.wishListItems.iterator();

        while(wishListIterator.hasNext()) {
            WishListItem item = wishListIterator.next();
            Log.d("FeedsListAdapter", "getWishListId: " + item.getProduct_id() + " feeditem" + feedItem.getShopFeedProduct().getId());
            if (item.getProduct_id() == feedItem.getShopFeedProduct().getId()) {
                Log.d("FeedsListAdapter", "getWishListId: remove" + item.getId());
                return item.getId();
            }
        }

        return -1L;
    }

    /**
     * Re-reads the session wish list, marks the matching items and redraws every row. The work
     * grows with items times wish-list entries, and no item's flag is set false here.
     */
    public void refreshWishList() {
        this.wishListItems = SessionManager.getInstance().getWishListItems();
        Iterator<FeedItems> feed = this.items.iterator();

        while(feed.hasNext()) {
            FeedItems feedItem = feed.next();
            if (feedItem != null) {
                Iterator<WishListItem> wishListIterator = this.wishListItems.iterator();

                while(wishListIterator.hasNext()) {
                    WishListItem item = wishListIterator.next();
                    if (item.getProduct_id() == feedItem.getShopFeedProduct().getId()) {
                        feedItem.setAddedToWishlist(true);
                    }
                }
            }
        }

        this.notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        FeedItems item = this.items.get(position);
        if (item != null) {
            // setTextDirection needs API 17, so older devices keep the default text direction.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (Functions.isRTL()) {
                    holder.name.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                } else {
                    holder.name.setTextDirection(View.TEXT_DIRECTION_LTR);
                }
            }

            holder.name.setText(Functions.capitalizeFirstLetter(item.getShopFeedProduct().getName()));
            Log.d("FeedsListAdapter", "onBindViewHolder: " + Functions.getCurrencyCodeForCustomer());
            holder.price.setText(Functions.priceByCurrencyForUser(item.getShopFeedProduct().getFinal_price()));
            // The first picture is the card image, so each product shown needs at least one
            // picture.
            Functions.loadProductImage(this.context, item.getShopFeedProduct().getPictures().get(0).getPicture_name(), holder.picture);
            if (item.isAddedToWishlist()) {
                holder.wishListIcon.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_wishlist_selected));
                holder.wishListIcon.setColorFilter(ContextCompat.getColor(this.context, R.color.wishList_color));
            } else {
                holder.wishListIcon.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_wishlist));
                holder.wishListIcon.setColorFilter(ContextCompat.getColor(this.context, R.color.light_grey_2));
            }

            // For example, a sale of 20 shows the badge with 20 formatted into sale_text; zero or
            // less takes the else branch.
            if (item.getShopFeedProduct().getSale() > 0) {
                holder.saleContainer.setVisibility(View.VISIBLE);
                holder.saleBadge.setText(this.context.getString(R.string.sale_text, item.getShopFeedProduct().getSale()));
                holder.saleBadge.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                // INVISIBLE, so the badge keeps its space and card heights stay consistent.
                holder.saleContainer.setVisibility(View.INVISIBLE);
            }

            // New listeners are set on each bind so that a recycled holder always acts on the item
            // it now shows.
            holder.wishListIcon.setOnClickListener(new WishListToggleListener(this, item, holder));
            holder.container.setOnClickListener(new ProductClickListener(this, item));
        }
    }

    /**
     * Looks up the card's views once per inflated view, so binding does not search the view tree
     * again.
     */
    static class FeedViewHolder extends RecyclerView.ViewHolder {

        ImageView picture;
        TextView name;
        TextView price;
        TextView saleBadge;
        RelativeLayout container;
        ImageView wishListIcon;
        LinearLayout saleContainer;

        FeedViewHolder(View itemView) {
            super(itemView);
            this.picture = itemView.findViewById(R.id.product_pic);
            this.name = itemView.findViewById(R.id.product_name);
            this.price = itemView.findViewById(R.id.product_price);
            this.saleBadge = itemView.findViewById(R.id.sale_badge);
            this.saleContainer = itemView.findViewById(R.id.salecontainer);
            this.container = itemView.findViewById(R.id.product_container);
            this.wishListIcon = itemView.findViewById(R.id.ic_wishlist);
        }
    }
}
