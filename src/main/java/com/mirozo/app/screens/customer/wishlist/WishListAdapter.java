/*
 * Binds wish-list items to RecyclerView rows and owns the selection that continue-to-cart sends.
 * The selection starts as a copy of every item, so all rows begin checked. Each bind wires per-row
 * listeners: one writes quantity into the item, one adds or removes it from the selection, one
 * moves it to the cart through the fragment, and one opens a popup whose remove action calls the
 * fragment. The fragment builds a new adapter whenever its list or edit mode changes, and after
 * removals it edits items and selectedItems directly.
 */
package com.mirozo.app.screens.customer.wishlist;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.generated_dao.WishListItem;
import com.mirozo.app.helpers.Functions;

import java.util.ArrayList;
import java.util.List;

import me.himanshusoni.quantityview.QuantityView;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.WordUtils;

public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.WishListViewHolder> {

    /**
     * This is the same list object the fragment holds. The fragment removes from it and then calls
     * notifyDataSetChanged, so the rows follow those removals.
     */
    private List<WishListItem> items;
    WishListFragment fragment;
    /**
     * Package-visible so SelectionListener and the fragment change it directly. It is kept apart
     * from items, so unchecking a row never hides it.
     */
    List<WishListItem> selectedItems;

    /**
     * Only decides whether checkboxes are visible. With it off the boxes are hidden but every item
     * stays selected, so continue-to-cart sends the whole list.
     */
    private boolean editMode = false;

    public WishListAdapter(List<WishListItem> items, WishListFragment fragment, boolean editable) {
        this.items = items;
        this.fragment = fragment;
        this.editMode = editable;
        // A shallow copy: it holds the same item objects in a separate list, so contains and
        // remove match the instances in items.
        selectedItems = copyList(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public WishListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.wishlist_item, parent, false);
        return new WishListViewHolder(itemView);
    }

    /**
     * Copy list method
     */
    public static List<WishListItem> copyList(List<WishListItem> list)
    {
        // Sized to the source up front. The items are shared, not cloned.
        List<WishListItem> mylist = new ArrayList<WishListItem>(list.size());
        for (WishListItem item : list)
            mylist.add(item);
        return mylist;
    }

    @Override
    public void onBindViewHolder(WishListViewHolder holder, int position) {
        final WishListItem item = items.get(position);
        // setTextDirection exists only from API 17 (JELLY_BEAN_MR1). Older devices keep the
        // layout's default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (Functions.isRTL()) {
                holder.storeText.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                holder.nameText.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
            } else {
                holder.storeText.setTextDirection(View.TEXT_DIRECTION_LTR);
                holder.nameText.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
        }

        // Stays 0.0 when the item has no product, so the price text is then formatted from zero.
        double itemPrice = 0.0;
        Product product = item.getProduct();
        if (product != null){
            product = item.getProduct();
            itemPrice = product.getFinal_price();
            // The sale value is truncated to int for the badge, so 12.7 shows as 12. The
            // struck-through base price appears beside the final price.
            if (product.getSale() > 0) {
                holder.saleBadge.setVisibility(View.VISIBLE);
                holder.saleBadge.setText(fragment.getString(R.string.sale_text, (int) product.getSale()));
                holder.saleBadge.setTypeface(Typeface.DEFAULT_BOLD);
                holder.basePriceText.setText(Functions.priceByCurrencyForUser(product.getBase_price()));
                // OR-ing in the flag keeps the view's other paint flags.
                holder.basePriceText.setPaintFlags(holder.basePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.basePriceText.setVisibility(View.VISIBLE);
            } else {
                // A recycled row may still show another item's sale.
                holder.saleBadge.setVisibility(View.GONE);
                holder.basePriceText.setVisibility(View.GONE);
            }
        }
        if (item.getStore() != null){
            // capitalize upper-cases the first letter of each word, so "green shop" becomes "Green
            // Shop".
            holder.storeText.setText(WordUtils.capitalize(item.getStore().getName()));
        }
        holder.priceText.setText(Functions.priceByCurrencyForUser(itemPrice));
        final Product p = item.getProduct();
        if (p != null && !StringUtils.isEmpty(p.getName())) {
            // The name is lower-cased first, so "RED DRESS" becomes "Red Dress" rather than
            // staying all capitals.
            holder.nameText.setText(WordUtils.capitalize(p.getName().toLowerCase()));
        }
        holder.quantityView.setQuantity(item.getQuantity());
        if (item.getProduct() != null && item.getProduct().getPictures() != null
                && !item.getProduct().getPictures().isEmpty()){
            // Only the first picture is loaded.
            Functions.loadProductImage(fragment.getContext(), item.getProduct().getPictures().get(0).getName(), holder.productImage);
        }
        // Listeners are created again on every bind, so they capture this row's item and not the
        // one the recycled holder showed before.
        holder.moreOptionButton.setOnClickListener(new MoreOptionClickListener(this, holder, item));
        if (editMode){
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.INVISIBLE);
        }
        /**
         * Max quantity is the product's available quantity
         */
        if (item.getProduct() != null){
            holder.quantityView.setMaxQuantity(item.getProduct().getQuantity());
        }
        /**
         * Min quantity is always one
         */
        holder.quantityView.setMinQuantity(1);
        holder.quantityView.setOnQuantityChangeListener(new QuantityChangeListener(this, item));
        CompoundButton.OnCheckedChangeListener selectionListener = new SelectionListener(this, item);
        // The checkbox shows whether this item is selected, set before the new listener so a
        // recycled row neither keeps nor changes another item's selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedItems.contains(item));
        holder.checkBox .setOnCheckedChangeListener(selectionListener);
        // The cart button moves only this row's item, whatever the checkbox state.
        holder.addToCartButton.setOnClickListener(new RemoveClickListener(this, item));
    }

    /**
     * Anchors a popup with the wishlist_item_menu entries at the given view. Only the remove entry
     * is handled.
     */
    final void showItemMenu(View view, final WishListItem item) {
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.wishlist_item_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new WishListAdapter.RemoveMenuItemListener(item));
        popupMenu.show();
    }

    /**
     * Returns the live list, not a copy, so callers see later check changes until the fragment
     * replaces the field.
     */
    public List<WishListItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * An inner class so it can reach the adapter's fragment. It holds the item of the row whose
     * menu was opened.
     */
    private class RemoveMenuItemListener implements PopupMenu.OnMenuItemClickListener {

        WishListItem item;

        RemoveMenuItemListener(WishListItem item) {
            this.item = item;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Returns true to mark the remove click as handled. Other ids return false.
            switch (menuItem.getItemId()) {
                case R.id.action_remove:
                    fragment.removeItem(item);
                    return true;

            }
            return false;
        }
    }

    /**
     * Looks up each row view once at creation, so binds don't search the hierarchy again.
     */
    public static class WishListViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        CheckBox checkBox;
        TextView priceText;
        TextView saleBadge;
        TextView basePriceText;
        TextView storeText;
        TextView nameText;
        QuantityView quantityView;
        ImageView productImage;
        ImageView moreOptionButton;
        ImageView addToCartButton;

        public WishListViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            checkBox =  itemView.findViewById(R.id.wishList_checkbox);
            priceText = itemView.findViewById(R.id.product_price);
            nameText = itemView.findViewById(R.id.wishList_product_name);
            storeText = itemView.findViewById(R.id.wishList_store_name);
            saleBadge = itemView.findViewById(R.id.sale_badge);
            basePriceText = itemView.findViewById(R.id.product_base_price);
            quantityView = itemView.findViewById(R.id.wishList_quantity);
            productImage = itemView.findViewById(R.id.wishList_product_img);
            moreOptionButton = itemView.findViewById(R.id.more_option);
            addToCartButton = itemView.findViewById(R.id.add_to_cart);
        }
    }
}
