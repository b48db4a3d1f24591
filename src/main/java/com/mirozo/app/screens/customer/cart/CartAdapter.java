/*
 * Shows the cart items in a RecyclerView and keeps selectedItems, the list that checkout sends.
 * Every item starts selected because the constructor copies the item list; in edit mode each row's
 * checkbox lets SelectionChangeListener add or remove its item. Each bind gives the row new
 * listener objects. Plus and minus change the item's quantity in place, and the more-options icon
 * opens a popup whose remove entry calls the fragment's removeItem. The fragment owns items and
 * also changes selectedItems directly after a removal or a checkout.
 */
package com.mirozo.app.screens.customer.cart;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.generated_dao.ShoppingCart;
import com.mirozo.app.helpers.Functions;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Binds cart items into rows of the wish-list item layout, each row with its item's quantity.
 * Tracks the items chosen for checkout.
 */
class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartItemViewHolder> {
    /**
     * The owning fragment, which supplies the context for image loading and carries out item
     * removal.
     */
    private MyCartFragment listener;
    private List<ShoppingCart> items;
    private boolean editMode = false;
    /**
     * Package-visible so the fragment and SelectionChangeListener can change the selection
     * directly.
     */
    List<ShoppingCart> selectedItems;

    CartAdapter(List<ShoppingCart> items, MyCartFragment listener, boolean editMode) {
        this.items = items;
        this.listener = listener;
        this.editMode = editMode;
        // A separate list holding the same objects, so unticking a row removes the item from the
        // selection but not from the cart.
        this.selectedItems = copyList(items);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Unit price plus the selected combination's price impact
    private String formatPrice(ShoppingCart item) {
        // A unit price of 10.0 with a combination impact of 2.5 is formatted as 12.5; without a
        // combination the unit price alone is formatted.
        double price = item.getPrice();
        if (item.getProduct_combination() != null)
            price += item.getProduct_combination().getImpact_on_price();
        return Functions.priceByCurrencyForUserPattern(price);
    }

    @Override
    public CartItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wishlist_item_net, parent, false);

        // Return a new holder instance
        return new CartItemViewHolder(itemView);
    }

    private static List<ShoppingCart> copyList(List<ShoppingCart> original) {
        List<ShoppingCart> copy = new ArrayList<>(original.size());
        for (ShoppingCart item : original) {
            copy.add(item);
        }
        return copy;
    }

    @Override
    public void onBindViewHolder(final CartItemViewHolder holder, final int position) {
        // Get the data model based on position
        final ShoppingCart item = items.get(position);

        //CHECK RTL
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Text direction is set only on API 17 and later, the levels where setTextDirection
            // exists.
            if (Functions.isRTL()) {
                holder.productName.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
            } else {
                holder.productName.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
        }

        //Sale item
        item.getProduct().getSale();
        final String firstPrice = formatPrice(item);

        holder.price.setText(firstPrice);
        // The name is lowercased and then each word is capitalized, so "RED SUMMER DRESS" shows as
        // "Red Summer Dress".
        holder.productName.setText(WordUtils.capitalize(item.getProduct().getName().toLowerCase()));

        //MANAGE QUANTITY
        holder.quantityText.setText(item.getQuantity() + "");
        // A rebound row must not keep minus disabled for another item at 1.
        holder.minusButton.setEnabled(true);

        Functions.loadProductImage(listener.getContext(), getPictureName(item), holder.productImage);

        // New listeners on every bind tie the recycled row's buttons to the item it shows now; the
        // minus listener also keeps this position for its own rebind.
        holder.plusButton.setOnClickListener(new PlusClickListener(this, holder, item));

        holder.minusButton.setOnClickListener(new MinusClickListener(this, holder, item,
                position));

        holder.moreOptions.setOnClickListener(new MoreOptionsClickListener(this, holder, item));

        SelectionChangeListener selectionChangeListener = new SelectionChangeListener(this, item);
        // Edit mode shows the checkbox. It shows whether the item is in selectedItems, set before
        // the listener so a rebound row does not change the selection.
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedItems.contains(item));
        holder.checkBox.setOnCheckedChangeListener(selectionChangeListener);

    }

    /**
     * Prefers the first picture of the chosen combination, then the product's first picture, and
     * otherwise returns an empty name.
     */
    private String getPictureName(ShoppingCart item) {
        if (item.getProduct_combination() != null &&
                item.getProduct_combination().getPictures() != null
                && item.getProduct_combination().getPictures().size() > 0) {
            return item.getProduct_combination().getPictures().get(0).getName();
        } else if (item.getProduct().getPictures() != null && item.getProduct().getPictures().size() > 0) {
            return item.getProduct().getPictures().get(0).getName();
        }
        return "";
    }

    /**
     * Returns the field itself, not a copy, so checkout sees every tick and untick made so far.
     */
    public List<ShoppingCart> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Each call builds a new popup anchored at the given view, with its own listener for this
     * item.
     */
    void showItemMenu(View v, ShoppingCart item) {

        PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.shopping_cart_item_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new CartItemMenuListener(item));
        popupMenu.show();
    }

    class CartItemMenuListener implements PopupMenu.OnMenuItemClickListener {
        ShoppingCart item;

        public CartItemMenuListener(ShoppingCart item) {
            this.item = item;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Only the remove entry is handled, and it returns true to mark the click as consumed;
            // any other id returns false.
            switch (menuItem.getItemId()) {
                case R.id.action_remove:
                    listener.removeItem(item);
                    return true;

                default:
                    break;
            }
            return false;
        }
    }

    /**
     * Finds the row's views once per holder so that each bind can use the cached references.
     */
    public static class CartItemViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView price, storeName, productName, saleBadge, basePrice, quantityText;
        CheckBox checkBox;
        ImageView productImage, moreOptions, addToCart, plusButton, minusButton;

        public CartItemViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            checkBox = itemView.findViewById(R.id.wishList_checkbox);
            price = itemView.findViewById(R.id.product_price);
            storeName = itemView.findViewById(R.id.wishList_store_name);
            productName = itemView.findViewById(R.id.wishList_product_name);
            saleBadge = itemView.findViewById(R.id.sale_badge);
            basePrice = itemView.findViewById(R.id.product_base_price);
            productImage = itemView.findViewById(R.id.wishList_product_img);
            moreOptions = itemView.findViewById(R.id.more_option);
            addToCart = itemView.findViewById(R.id.add_to_cart);
            plusButton = itemView.findViewById(R.id.ivPlus);
            minusButton = itemView.findViewById(R.id.ivMinus);
            quantityText = itemView.findViewById(R.id.tvquantity);

        }
    }
}
