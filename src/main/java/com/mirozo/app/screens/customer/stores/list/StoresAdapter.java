/*
 * Shows the stores as a grid of cards, with a null entry standing for a full-width loading row.
 * The list is the fragment's own instance, assigned rather than copied, so the fragment changes it
 * and then calls the notify methods, and the adapter reads it on each call. Each bound card
 * forwards its clicks to fragmentView.
 */
package com.mirozo.app.screens.customer.stores.list;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.storelist.StoreListCallback;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class StoresAdapter extends RecyclerView.Adapter<StoresAdapter.StoreViewHolder> {
    private List<StoreInfo> stores;
    private Context context;
    StoreListCallback fragmentView;

    StoresAdapter(List<StoreInfo> stores, Context context, StoreListCallback view) {
        this.stores = stores;
        this.context = context;
        this.fragmentView = view;
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    // A null entry stands for the loading row at the end of the list.
    @Override
    public int getItemViewType(int position) {
        return (stores.get(position) != null) ? 0 : 1;
    }


    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position) {
        // For the loading row store is null and nothing is bound.
        StoreInfo store = stores.get(position);
        if (store != null) {
            // Lowercased first, then each word capitalized, so a name such as "CITY BAKERY" shows
            // as "City Bakery".
            holder.nameView.setText(WordUtils.capitalize(store.getName().toLowerCase()));
            Log.d("StoresAdapter", "onBindViewHolder: " + store.toString());
            // The store's own picture is used when it has one, otherwise the image for its first
            // category.
            if (store.getPicture() != null) {
                Functions.loadStoreLogoImageSquare(context, store.getCategories().get(0), store.getPicture(), holder.logoView, false);
            } else
                Functions.loadStoreCategoryImage(context, store.getCategories().get(0), holder.logoView, false, false);

            // Set again on every bind so a recycled card reports the store it now shows.
            holder.cardView.setOnClickListener(new StoreClickListener(this, store));
        }
    }

    @Override
    public StoresAdapter.StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        // Type 0 is a store card and type 1 the loading row, as getItemViewType returns them.
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.store_list_item, parent, false);
                break;
            case 1:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.vertical_scroll_loader_view, parent, false);
                break;
        }
        return new StoresAdapter.StoreViewHolder(itemView, viewType);
    }

    public static class StoreViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView logoView;
        TextView nameView;
        CardView cardView;

        /**
         * The three lookups run for both view types; for the loading row onBindViewHolder never
         * uses them.
         */
        public StoreViewHolder(View itemView, int viewType) {
            super(itemView);
            this.itemView = itemView;
            this.logoView = itemView.findViewById(R.id.store_logo);
            this.nameView = itemView.findViewById(R.id.store_name);
            this.cardView = itemView.findViewById(R.id.card_view);
        }
    }
}
