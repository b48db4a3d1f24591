/*
 * Binds the fragment's shared products list to result cards in a RecyclerView. Each bind sets the
 * text direction from the app's layout direction and shows the final price. It adds a sale badge
 * and a struck-through base price when the product has a sale, an orders count when that count is
 * positive, and the first picture when one exists. Taps go to a ProductClickListener that calls
 * back into the fragment, which also supplies the strings and the context used here.
 */
package com.mirozo.app.screens.customer.search.products;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.helpers.Functions;

import java.util.List;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductViewHolder> {

    /**
     * The same list instance that the fragment fills and clears, so its changes show after
     * notifyDataSetChanged without a new list being passed in.
     */
    List<Product> products;
    ProductResultsFragment fragment;

    public ProductsAdapter(List<Product> products, ProductResultsFragment fragment) {
        this.products = products;
        this.fragment = fragment;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_result_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        Product product = products.get(position);
        // setTextDirection and the TEXT_DIRECTION constants exist only from API 17,
        // JELLY_BEAN_MR1; older devices keep the default direction.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (Functions.isRTL()) {
                holder.nameView.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                holder.descriptionView.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
            } else {
                holder.nameView.setTextDirection(View.TEXT_DIRECTION_LTR);
                holder.descriptionView.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
        }
        double price = product.getFinal_price();
        holder.priceView.setText(Functions.priceByCurrencyForUserPattern(price));
        // Both branches set visibility because holders are reused: without this, a card first
        // bound to a sale product would keep its badge when rebound to a regular one.
        if (product.getSale() > 0.0) {
            holder.saleBadge.setVisibility(View.VISIBLE);
            holder.saleBadge.setText(fragment.getString(R.string.sale_text, product.getSale()));
            holder.saleBadge.setTypeface(Typeface.DEFAULT_BOLD);
            holder.basePriceView.setText(Functions.priceByCurrencyForUser(product.getBase_price()));
            // The strike-through flag is OR'd into the current flags so the other paint flags
            // stay; it is never cleared, but basePriceView is hidden for products without a sale.
            holder.basePriceView.setPaintFlags(holder.basePriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.basePriceView.setVisibility(View.VISIBLE);
        } else {
            holder.saleBadge.setVisibility(View.GONE);
            holder.basePriceView.setVisibility(View.GONE);
        }
        holder.nameView.setText(Functions.capitalizeFirstLetter(product.getName()));
        holder.descriptionView.setText(Functions.capitalizeFirstLetter(product.getDescription()));
        if (product.getOrders_count() > 0) {
            holder.ordersView.setVisibility(View.VISIBLE);
            holder.ordersView.setText(fragment.getString(R.string.product_orders_num, String.valueOf(product.getOrders_count())));
        } else {
            holder.ordersView.setVisibility(View.GONE);
        }
        // Only the first picture's name goes to the image loader; a product with a null or empty
        // picture list gets no image call.
        if (product.getPictures() != null && product.getPictures().size() > 0) {
            Functions.loadProductImage(fragment.getContext(), product.getPictures().get(0).getName(), holder.image);
        }
        // A new listener on each bind ties the card to the product now at this position, replacing
        // the listener from the holder's earlier use.
        holder.cardLayout.setOnClickListener(new ProductClickListener(this, product));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Looks up the card's child views once per inflated item, so binding does not repeat
     * findViewById.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView saleBadge;
        TextView nameView;
        TextView descriptionView;
        TextView priceView;
        TextView basePriceView;
        TextView ordersView;
        LinearLayout cardLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.product_img);
            saleBadge = itemView.findViewById(R.id.sale_badge);
            nameView = itemView.findViewById(R.id.product_name);
            descriptionView = itemView.findViewById(R.id.product_desc);
            priceView = itemView.findViewById(R.id.product_price);
            basePriceView = itemView.findViewById(R.id.product_base_price);
            ordersView = itemView.findViewById(R.id.orders_number);
            cardLayout = itemView.findViewById(R.id.innerCardLayout);
        }
    }
}
