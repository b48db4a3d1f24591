/*
 * Binds each Region to a row that shows its name in title case, and gives the name a
 * CityItemClickListener. That listener uses the adapter's listener and dialog fields to report the
 * choice and close the dialog. The adapter keeps no selection state, because a single tap ends the
 * choice.
 */
package com.mirozo.app.cityselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.customviews.CitiesTownsSelector;
import com.mirozo.app.generated_dao.Region;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {
    List<Region> regions;
    CitiesTownsSelector.OnCitiesSelect listener;
    CitiesTownsDialog dialog;

    public CityAdapter(List<Region> regions, CitiesTownsSelector.OnCitiesSelect listener, CitiesTownsDialog dialog) {
        this.regions = regions;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        Region region = this.regions.get(position);
        // Lowercasing before capitalizing turns a name such as "NEW TOWN" into "New Town".
        holder.nameView.setText(WordUtils.capitalize(region.getName().toLowerCase()));

        System.out.println("region.getName: " + region.getName());

        // A new listener is made on each bind, so a reused holder reports the region now bound to
        // it, not the one it showed before.
        holder.nameView.setOnClickListener(new CityItemClickListener(this, region));
    }

    @Override
    public int getItemCount() {
        // The count follows the list given to the constructor; a new response replaces the whole
        // adapter rather than changing this list.
        return this.regions.size();
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.region_item, parent, false);
        return new CityViewHolder(view);
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        View itemView;

        public CityViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.region_name);
            this.itemView = itemView;
        }
    }
}
