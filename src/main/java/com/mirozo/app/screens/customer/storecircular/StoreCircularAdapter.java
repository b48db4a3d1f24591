/*
 * Shows a list of stores as RecyclerView rows, each with a capitalized name and a logo, and
 * reports a tap on a row to a StoreListCallback with that store's username. onCreateViewHolder
 * inflates store_circular_view, and the holder looks up its three views once. onBindViewHolder
 * then fills them from the store at the position and attaches a new StoreClickListener, which
 * reads the adapter's package-visible listener field. The constructor keeps the given list itself
 * rather than a copy, so the caller must notify the adapter after changing that list.
 */
package com.mirozo.app.screens.customer.storecircular;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.storelist.StoreListCallback;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class StoreCircularAdapter extends RecyclerView.Adapter<StoreCircularAdapter.StoreCircularHolder>
{
    private List<StoreInfo> stores;
    /**
     * Package-private so that StoreClickListener can reach it through the adapter when a row is
     * tapped.
     */
    StoreListCallback listener;
    private Context context;

    public StoreCircularAdapter(List<StoreInfo> stores, StoreListCallback listener, Context context)
    {
        this.stores = stores;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        return stores.size();
    }

    @Override
    public void onBindViewHolder(StoreCircularHolder holder, int position)
    {
        final StoreInfo store = stores.get(position);

        // The name is lower-cased first and then each word is capitalized, so a name stored as
        // "FRESH MART" shows as "Fresh Mart".
        holder.nameText.setText(WordUtils.capitalize(store.getName().toLowerCase()));

        // A store without a picture needs at least one category, because the fallback below reads
        // the first entry of its category list.
        if (store.getPicture() != null)
        {
            Functions.loadStoreLogoImageSmall(context, store.getPicture(), store.getCategories(), holder.logoImage);
        }
        else
        {
            // Without a logo, fall back to the image of the store's first category
            Functions.loadStoreCategoryImage(context, store.getCategories().get(0), holder.logoImage, false, true);
        }

        // A new listener is set on every bind, so a recycled row always reports the store it
        // currently shows and not the one it showed before.
        holder.containerLayout.setOnClickListener(new StoreClickListener(this, store));
    }

    @Override
    public StoreCircularHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The row is inflated against the parent without attaching it, because RecyclerView adds
        // the view itself; passing the parent still lets the XML layout parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_circular_view, parent, false);
        return new StoreCircularHolder(view);
    }

    public static class StoreCircularHolder extends RecyclerView.ViewHolder {

        ImageView logoImage;
        TextView nameText;
        RelativeLayout containerLayout;

        /**
         * The three views are looked up once here, so each bind does not repeat the findViewById
         * searches.
         */
        public StoreCircularHolder(View v) {
            super(v);
            logoImage = v.findViewById(R.id.store_logo);
            nameText = v.findViewById(R.id.store_name);
            containerLayout = v.findViewById(R.id.store_container);
        }
    }
}
