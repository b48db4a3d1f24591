/*
 * Binds a list of products, which may contain null loading entries, to grid rows that show a name,
 * a price, the first picture and a sale badge. The list object belongs to the caller, which adds
 * or removes entries and sends the notify calls; this adapter only reads it. Non-null entries are
 * bound fully, and their rows report taps to the ProductsView callback. Null entries get a
 * distinct view type and are left unbound.
 */
package com.mirozo.app.customviews.catproduct;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.mirozo.app.R;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.customviews.store.StoresByCategoryView;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.generated_dao.WishListItem;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.products.ProductsView;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class ProductCustomAdapter extends RecyclerView.Adapter<ProductCustomAdapter.ViewHolder> {

    private static final String TAG = "ProductCustomAdapter";
    /**
     * View type for a row holding a product.
     */
    private static final int PRODUCT_VIEW = 0;
    /**
     * View type for a null loading entry.
     */
    private static final int PROGRESS_VIEW = 1;
    private Context context;
    private ProductsView callback;
    private List<WishListItem> wishListItems;
    private List<Product> products;
    private Category category;
    private StoresByCategoryView view;

    public ProductCustomAdapter(Context context, List<Product> products, ProductsView callback)

    {
        this.products = products;
        this.context = context;
        this.callback = callback;
        // Wishlist items are read from the session once, when the adapter is built.
        wishListItems = SessionManager.getInstance().getWishListItems();

    }




    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        return products.get(position) != null ? PRODUCT_VIEW : PROGRESS_VIEW;
    }

    @Override
    public void onBindViewHolder(ProductCustomAdapter.ViewHolder holder, int position) {

        Product product = products.get(position);
        if (product != null) {

            // setTextDirection exists only from API 17, so older devices keep the layout's own
            // direction.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (Functions.isRTL()) {

                    holder.product_name.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                } else {
                    holder.product_name.setTextDirection(View.TEXT_DIRECTION_LTR);
                }
            }

            Log.d(TAG, "onBindViewHolder: dimensions"+product.getHeight()+" -- width"+product.getWidth());

            // Lowercasing before capitalize turns "RED apple JUICE" into "Red Apple Juice",
            // capitalising the first letter of each whitespace-separated word.
            holder.product_name.setText(WordUtils.capitalize(product.getName().toLowerCase()));
            double price = 0.0;

            // The final price is used when positive, else the base price when positive, else 0.0;
            // a final price of 0 with a base price of 120 shows 120.
            if (product.getFinal_price() > 0) {
                    price = product.getFinal_price();
            } else if (product.getBase_price() > 0) {
                price = product.getBase_price();
            }
            Log.d(TAG, "onBindViewHolder: "+Functions.priceByCurrencyForUser(price)+" "+price);
            holder.product_price.setText(Functions.priceByCurrencyForUserPattern(price));


            // Only the first picture is loaded, and only when the product has at least one;
            // otherwise the row shows the placeholder instead of a recycled row's picture.
            if (product.getPictures() != null && product.getPictures().size() > 0) {

                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.emptyimage);

                // The base address comes from the system property "mirozo.pictures.url" when it is
                // set, otherwise from a built-in default. The fixed products path and the first
                // picture's name are then appended.
                RequestBuilder<Drawable> builder = Glide.with(context).load(System.getProperty("mirozo.pictures.url", "https://images.example/") + "public/up/products/"
                        + product.getPictures().get(0).getName());

                // The options are applied before into starts the load, so the placeholder shows
                // until the picture arrives.
                builder.apply(options);

                builder.into(holder.product_pic);

            } else {
                Glide.with(context).clear(holder.product_pic);
                holder.product_pic.setImageResource(R.drawable.emptyimage);
            }

            // The listener is set again on each bind, capturing this bind's product, so a recycled
            // row opens the product it now shows.
            holder.product_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onProductClick(product);
                }
            });

            if (product.getSale() > 0) {

                holder.salecontainer.setVisibility(View.VISIBLE);
                // The sale value is truncated to int before formatting, so 12.7 shows as 12.
                holder.sale_badge.setText(context.getString(R.string.sale_text, ((int) product.getSale())));
                holder.sale_badge.setTypeface(Typeface.DEFAULT_BOLD);

            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a
                // sale keep the same layout.
                holder.salecontainer.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public ProductCustomAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read, so both view types inflate the same product layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_horizental_list_item_newdesign, parent, false);

        return new ViewHolder(view);
    }


    /**
     * Only six of these fields are looked up in the constructor; the rest stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView product_pic;
        TextView product_name;
        TextView product_price;
        TextView product_base_price;
        RelativeLayout product_container;
        ImageView addtocart_icon;
        RelativeLayout add_to_cart_container;
        TextView sale_badge;
        LinearLayout salecontainer;
        TextView store_name;
        ImageView wishlist_icon;
        RelativeLayout wishlist_container;
        View mView;

        public ViewHolder(View itemView) {
            super(itemView);

            product_pic = itemView.findViewById(R.id.product_pic);
            product_name = itemView.findViewById(R.id.product_name);
            product_price = itemView.findViewById(R.id.product_price);

            sale_badge = itemView.findViewById(R.id.sale_badge);
            salecontainer = itemView.findViewById(R.id.salecontainer);
            product_container = itemView.findViewById(R.id.product_container);

        }
    }
}
