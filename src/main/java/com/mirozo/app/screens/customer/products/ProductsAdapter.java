/*
 * Binds a list of products to RecyclerView rows showing name, price, currency label, first
 * picture, wishlist state and sale badge. The list is the caller's own object and may hold null
 * entries, which are not bound. The wishlist is read from the session when the adapter is made and
 * again in reloadWishList. The row layout depends on a static mode shared by every instance, and
 * image taps go to the listener.
 */
package com.mirozo.app.screens.customer.products;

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
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.generated_dao.WishListItem;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.WishListView;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductViewHolder> {


    private List<Product> products;
    /**
     * Session snapshot used to mark wishlisted products; it is not refreshed until reloadWishList
     * runs.
     */
    private List<WishListItem> wishList;
    /**
     * Static, so setViewType affects every adapter instance and every row created afterwards;
     * getItemViewType also rewrites it.
     */
    public static int viewType;
    private Context context;

    /**
     * Receives product taps through ProductClickListener.
     */
    WishListView listener;

    public ProductsAdapter(List<Product> products, Context context, WishListView listener){
        this.products = products;
        this.context = context;
        this.listener = listener;
        wishList = SessionManager.getInstance().getWishList();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    @Override
    public int getItemViewType(int position) {
        // 0 keeps the grid item layout, any other mode falls back to the list item layout (3)
        if (viewType == 0)
            viewType = 0;
        else
            viewType = 3;
        return viewType;

    }

    public void reloadWishList() {
        this.wishList = SessionManager.getInstance().getWishList();
        // Rebinds all rows so each wishlist icon reflects the new session list.
        this.notifyDataSetChanged();
    }


    public ProductsAdapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = null;

        // The type comes from getItemViewType, so the layout is chosen by the shared mode, not by
        // the item at the position.
        switch (viewType) {

            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_item_gridlayout, parent, false);
                Log.d("ProductsListAdapter", "onCreateViewHolder: PRODUCT_VIEW");


                break;

            case 1:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.vertical_scroll_loader_view, parent, false);
                Log.d("ProductsListAdapter", "onCreateViewHolder: PROGRESS_VIEW");

                break;

            case 3:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_item, parent, false);
                break;

        }

        return new ProductsAdapter.ProductViewHolder(itemView);
    }

    public static void setViewType(int type) {
        viewType = type;
    }

    public void onBindViewHolder(ProductsAdapter.ProductViewHolder holder, int position) {
        Log.d("ProductsListAdapter", "onBindViewHolder: "+products.size());
        Product p = products.get(position);

        // Null entries are the loader placeholders the fragment inserts; nothing is bound for
        // them.
        if (p != null) {

            // setTextDirection needs API level 17; the name runs right-to-left only when
            // Functions.isRTL returns true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (Functions.isRTL())
                    holder.nameText.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                else
                    holder.nameText.setTextDirection(View.TEXT_DIRECTION_LTR);
            }

            holder.productContainer.setClipToOutline(true);

            holder.productImage.setClipToOutline(true);
            holder.nameText.setText(WordUtils.capitalize(p.getName().toLowerCase()));
            double price;
            // A positive final price wins; zero or less falls back to the base price, e.g. final 0
            // and base 20 shows 20.
            if (p.getFinal_price() > 0) {
                price = p.getFinal_price();
            } else {
                price = p.getBase_price();
            }
            holder.priceText.setText(Functions.priceByCurrencyForUserPattern(price));

            Log.d("ProductsListAdapter", "onBindViewHolder: "+Functions.priceByCurrencyForUser(price));

            // The label uses the second space-separated word of the formatted price, e.g. "12.50
            // USD" gives "PRICE IN USD"; a one-word result shows "PRICE IN $".
            if (Functions.priceByCurrencyForUser(price).split(" ").length > 1)
                holder.currencyText.setText("PRICE IN " + Functions.priceByCurrencyForUser(price).split(" ")[1]);
            else
                holder.currencyText.setText("PRICE IN $");
            // Requires at least one picture; only the first is shown.
            Functions.loadProductImage(this.context, p.getPictures().get(0).getName(), holder.productImage);
            holder.productImage.setOnClickListener(new ProductClickListener(ProductsAdapter.this, p));
            // The icon is reset to the unselected look first because holders are reused and may
            // still show another product's state.
            holder.wishlistIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_wishlist));
            holder.wishlistIcon.setColorFilter(ContextCompat.getColor(context, R.color.light_grey_2));

            // Any wishlist entry with the same product id switches the icon to the selected look.
            for (WishListItem item : wishList) {
                if (item.getProduct_id() == p.getId()) {
                    holder.wishlistIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_wishlist_selected));
                    holder.wishlistIcon.setColorFilter(ContextCompat.getColor(context, R.color.wishList_color));
                }
            }


            if (p.getSale() > 0) {
                holder.saleContainer.setVisibility(View.VISIBLE);
                // The sale value is cast to int, so 15.7 is shown as 15.
                holder.saleText.setText(context.getString(R.string.sale_text, (int)p.getSale()));
                holder.saleText.setTypeface(Typeface.DEFAULT_BOLD);
            } else
                holder.saleContainer.setVisibility(View.INVISIBLE);


        }

    }



    /**
     * Looks up each row view by id once, when the row is created, so binding needs no further
     * searches.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout productContainer;
        ImageView productImage;
        TextView nameText;
        TextView priceText;
        ImageView wishlistIcon;
        ImageView addToCartIcon;
        LinearLayout saleContainer;
        TextView saleText;
        TextView currencyText;

        public ProductViewHolder(View v) {
            super(v);
            productImage = v.findViewById(R.id.product_pics);
            nameText = v.findViewById(R.id.product_names);
            priceText = v.findViewById(R.id.product_prices);
            saleText = v.findViewById(R.id.sale_badges);
            saleContainer = v.findViewById(R.id.salecontainers);
            productContainer = v.findViewById(R.id.product_containers);
            currencyText = v.findViewById(R.id.product_currency);
            wishlistIcon = v.findViewById(R.id.wishlist_icons);
            addToCartIcon = v.findViewById(R.id.addtocart_icon);
        }

    }

}
