/*
 * Shows the search results, one card per store, from the list it shares with
 * SearchResultsFragment. Each bind fills in the name, product count, first category and logo. It
 * also attaches a new click listener holding that row's store, so a recycled row reports the store
 * currently bound to it.
 */
package com.mirozo.app.screens.customer.search.results;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.Functions;

import java.util.List;

public class StoreResultsAdapter extends RecyclerView.Adapter<StoreResultsAdapter.StoreViewHolder> {
    /**
     * The fragment's own list instance: the fragment appends to it and calls notifyDataSetChanged,
     * so it is never reassigned here.
     */
    List<StoreInfo> stores;
    SearchResultsFragment fragment;

    public StoreResultsAdapter(List<StoreInfo> stores, SearchResultsFragment fragment) {
        this.stores = stores;
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(StoreViewHolder storeViewHolder, int i) {
        StoreInfo store = stores.get(i);
        storeViewHolder.storeName.setText(Functions.capitalizeFirstLetter(store.getName()));
        // The count goes into the store_product_count string resource as text.
        storeViewHolder.productCount.setText(fragment.getString(R.string.store_product_count, String.valueOf(store.getProducts_count())));

        // Only the first category is shown; a null or empty list sets empty text so a recycled row
        // does not keep the previous store's category.
        if (store.getCategories() != null && store.getCategories().size() > 0)
            storeViewHolder.categories.setText(Functions.capitalizeFirstLetter(store.getCategories().get(0).getName()));
        else
            storeViewHolder.categories.setText("");

        // The logo loader gets the store's categories along with its picture.
        Functions.loadStoreLogoImage(fragment.getContext(), store.getPicture(), store.getCategories(), storeViewHolder.logo);

        storeViewHolder.container.setOnClickListener(new StoreClickListener(this, store));
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.store_result_item, viewGroup, false);
        return new StoreViewHolder(v);
    }

    /**
     * Holds the views of one store_result_item row; container is the view that receives the tap.
     */
    public class StoreViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView productCount;
        TextView categories;
        TextView storeName;
        LinearLayout container;

        public StoreViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.product_img);
            productCount = itemView.findViewById(R.id.product_count);
            categories = itemView.findViewById(R.id.categories);
            storeName = itemView.findViewById(R.id.store_name);
            container = itemView.findViewById(R.id.innerCardLayout);
        }

    }
}
