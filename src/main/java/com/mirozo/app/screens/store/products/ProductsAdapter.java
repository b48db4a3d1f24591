/*
 * Feeds the store's product list into a RecyclerView, drawing each product as a card and each null
 * entry as a loading row. The list object is the fragment's own, so the fragment changes it and
 * then calls a notify method here. Each bind attaches listeners that carry the row's product and
 * route taps back to the fragment: card taps, the two share buttons, and the overflow menu, whose
 * items call the fragment's enable, disable, edit and delete methods, which go on to the
 * presenter.
 */
package com.mirozo.app.screens.store.products;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.helpers.Functions;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductViewHolder> {

    /**
     * Package-visible so the click listeners can reach the fragment's handlers through the
     * adapter.
     */
    StoreProductsFragment fragment;
    /**
     * The same object the fragment edits, held by reference here, so sizes and positions follow
     * the fragment's changes once it notifies.
     */
    private List<Product> products;


    public ProductsAdapter(List<Product> products, StoreProductsFragment fragment) {
        this.products = products;
        this.fragment = fragment;
    }


    @Override
    public int getItemCount() {
        return products.size();
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading row at the bottom
        return (products.get(position) != null ? 0 : 1);
    }


    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share ProductViewHolder; for the loader row its fields are never used,
        // because onBindViewHolder returns on the null entry.
        View v = null;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_products_item, parent, false);
                break;
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_scroll_loader_view, parent, false);
                break;
        }

        return new ProductViewHolder(v);
    }


    /**
     * Expects a product with a name, at least one picture and prices; the loader row (a null entry)
     * has nothing to fill. Holders are recycled, so every visual state set here is also set in the
     * other branch.
     */
    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        Product product = products.get(position);
        if (product == null) return;

        // Setting text direction needs API 17; on older devices the product name keeps its layout
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            if (Functions.isRTL())
                holder.productName.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
            else
                holder.productName.setTextDirection(View.TEXT_DIRECTION_LTR);

        // Lower-cases the name and then capitalises each word, so "RED SHOES" is shown as "Red
        // Shoes".
        holder.productName.setText(WordUtils.capitalize(product.getName().toLowerCase()));

        Functions.loadProductImage(fragment.getContext(), product.getPictures().get(0).getName(), holder.productImage);

        // The category is looked up by id in the session store, with no request; without a match
        // the category text is not set on this bind.
        Category category = SessionManager.getInstance().getCategoryById(product.getCategory_id());
        if (category != null)
            Functions.setCategoryTextWithIcon(category.getName(), holder.categoryName);

        holder.productPrice.setText(Functions.priceByCurrencyForUserPattern(product.getFinal_price()));

        // The cast to int drops any fraction of the sale value for the badge, so 20.5 shows as 20.
        if (product.getSale() > 0) {
            holder.saleBadge.setVisibility(View.VISIBLE);
            holder.saleBadge.setText(fragment.getString(R.string.sale_text, (int) product.getSale()));
            holder.saleBadge.setTypeface(Typeface.DEFAULT_BOLD);

            holder.productBasePrice.setText(Functions.priceByCurrencyForUserPattern(product.getBase_price()));
            // OR-ing keeps the view's other paint flags while adding the strike-through; in the
            // non-sale branch the view is hidden rather than having the flag cleared.
            holder.productBasePrice.setPaintFlags(holder.productBasePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.productBasePrice.setVisibility(View.VISIBLE);

        } else {
            holder.saleBadge.setVisibility(View.GONE);
            holder.productBasePrice.setVisibility(View.GONE);
        }

        // New listeners are made on each bind so they carry the product now at this position, not
        // one a recycled holder showed before.
        final MoreOptionClickListener moreOptionClickListener = new MoreOptionClickListener(this, holder, product);

        final ProductClickListener productClickListener = new ProductClickListener(this, product);

        holder.cardView.setOnClickListener(productClickListener);
        holder.moreOptionContainer.setOnClickListener(moreOptionClickListener);
        holder.moreOption.setOnClickListener(moreOptionClickListener);

        // The card background is the only mark of the enabled flag in the row.
        if (product.is_enabled())
            holder.innerCardLayout.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.white));
        else
            holder.innerCardLayout.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.disabled_product_color));


        holder.shareFacebook.setOnClickListener(new FacebookShareListener(this, product));
        holder.shareWhatsapp.setOnClickListener(new WhatsappShareListener(this, product));
    }


    /**
     * Holds lookups done once per inflated view, so binding needs no findViewById calls; it serves
     * both the card and the loader layouts.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView shareWhatsapp;
        ImageView shareFacebook;
        ImageView productImage;
        ImageView moreOption;
        RelativeLayout moreOptionContainer;
        LinearLayout innerCardLayout;
        CardView cardView;
        TextView saleBadge;
        TextView productName;
        TextView categoryName;
        TextView productPrice;
        TextView productBasePrice;


        public ProductViewHolder(View view) {
            super(view);

            shareWhatsapp = view.findViewById(R.id.share_whatsapp);
            shareFacebook = view.findViewById(R.id.share_facebook);
            productImage = view.findViewById(R.id.product_image);
            moreOption = view.findViewById(R.id.more_option);
            moreOptionContainer = view.findViewById(R.id.more_option_container);
            innerCardLayout = view.findViewById(R.id.innerCardLayout);
            cardView = view.findViewById(R.id.card_view);
            saleBadge = view.findViewById(R.id.sale_badge);
            productName = view.findViewById(R.id.product_name);
            categoryName = view.findViewById(R.id.category_name);
            productPrice = view.findViewById(R.id.product_price);
            productBasePrice = view.findViewById(R.id.product_base_price);

        }
    }


    /**
     * Shows enable or disable depending on the product's current flag, never both; edit and delete
     * keep whatever visibility the menu resource gives them.
     */
    final void showProductMenu(View view, final Product product) {
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.getMenuInflater().inflate(R.menu.store_product_item_menu, popup.getMenu());

        if (product.is_enabled()) {
            popup.getMenu().findItem(R.id.action_enable).setVisible(false);
            popup.getMenu().findItem(R.id.action_disable).setVisible(true);
        } else {
            popup.getMenu().findItem(R.id.action_enable).setVisible(true);
            popup.getMenu().findItem(R.id.action_disable).setVisible(false);
        }

        popup.setOnMenuItemClickListener(new ProductMenuItemListener(product));
        popup.show();
    }


    /**
     * Inner class so the handlers can reach the adapter's fragment; true marks the click as
     * handled, and any other item id returns false so the menu treats it as unhandled.
     */
    private class ProductMenuItemListener implements PopupMenu.OnMenuItemClickListener {

        Product product;

        ProductMenuItemListener(Product product) {
            this.product = product;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_enable:
                    fragment.enableProduct(product);
                    return true;

                case R.id.action_disable:
                    fragment.disableProduct(product);
                    return true;

                case R.id.action_edit:
                    fragment.editProduct(product);
                    return true;

                case R.id.action_delete:
                    fragment.deleteProduct(product);
                    return true;
            }
            return false;
        }
    }
}
