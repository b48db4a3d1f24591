/*
 * Binds a list of stores into a horizontal row of cards for one category, where null entries in
 * the list stand for a loading cell. StoresByCategoryView owns the list, appends to it or removes
 * from it, and then notifies this adapter, which only reads it. A card tap passes the store's
 * username to the StoreListCallback. A store without a picture shows the category image instead of
 * its logo.
 */
package com.mirozo.app.customviews.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.storelist.StoreListCallback;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class StoreCustomAdapter extends RecyclerView.Adapter<StoreCustomAdapter.ViewHolder> {

    /**
     * This is the same list object that the owning view changes, with no copy kept here, so every
     * insert or removal there must be followed by a notify call on this adapter.
     */
    private List<StoreInfo> stores;
    private static final int STORE_VIEW = 0;
    private static final int PROGRESS_VIEW = 1;
    /**
     * Used only as the Context source for image loading.
     */
    private StoresByCategoryView view;
    private Category category;
    private StoreListCallback callback;

    public StoreCustomAdapter(List<StoreInfo> stores, Category category, StoresByCategoryView view, StoreListCallback callback) {
        this.stores = stores;
        this.view = view;
        this.category = category;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    // A null entry marks the loading indicator at the end of the list
    @Override
    public int getItemViewType(int position) {
        return stores.get(position) != null ? STORE_VIEW : PROGRESS_VIEW;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // For the loader cell the entry is null, so the holder's views are left unfilled.
        final StoreInfo store = stores.get(position);
        if (store != null) {
            if (store.getPicture() != null) {
                Functions.loadStoreLogoImageSquare(view.getContext(), category, store.getPicture(), holder.store_logo, false);
            } else {
                Functions.loadStoreCategoryImage(view.getContext(), category, holder.store_logo, false, false);
            }
            // Lowercasing first and then capitalizing each word turns "CITY MARKET" into "City
            // Market".
            holder.store_name.setText(WordUtils.capitalize(store.getName().toLowerCase()));
            // The listener is replaced on every bind, so a recycled card reports the store now
            // bound at its position.
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onStoreClick(store.getUsername());
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // viewType comes from getItemViewType, so only the two declared values reach this switch.
        switch (viewType) {
            case STORE_VIEW:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_item, parent, false);
                break;
            case PROGRESS_VIEW:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizental_scroll_loader_view, parent, false);
                break;
        }

        return new ViewHolder(view);
    }

    /**
     * Caches the logo, name and card views of one cell, so binding does not look them up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView store_logo;
        TextView store_name;
        CardView card_view;

        public ViewHolder(View itemView) {
            super(itemView);

            store_logo = itemView.findViewById(R.id.store_logo);
            store_name = itemView.findViewById(R.id.store_name);
            card_view = itemView.findViewById(R.id.card_view);
        }
    }
}
