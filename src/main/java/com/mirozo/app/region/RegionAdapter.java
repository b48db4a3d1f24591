/*
 * Shows the given regions as a list of clickable names inside RegionSelectDialog. Each bound row
 * gets a click listener that holds that row's region; the listener notifies the selection listener
 * and then dismisses the dialog the adapter holds. The list is shown as given, with no copy and no
 * sorting.
 */
package com.mirozo.app.region;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.customviews.OnRegionSelect;
import com.mirozo.app.generated_dao.Region;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder> {

    List<Region> regions;
    OnRegionSelect listener;
    RegionSelectDialog dialog;


    public RegionAdapter(List<Region> regions,OnRegionSelect listener,RegionSelectDialog dialog){
        this.regions = regions;
        this.listener= listener;
        this.dialog = dialog;

    }


    @Override
    public void onBindViewHolder(RegionViewHolder holder, int position) {
        Region region = regions.get(position);
        // Names are lower-cased, then each whitespace-separated word is capitalized, so a name of
        // "NORTH WEST" shows as "North West".
        holder.nameView.setText(WordUtils.capitalize(region.getName().toLowerCase()));
        System.out.println("region.getName: " + region.getName());
        // A new listener is attached on every bind because holders are recycled, so a click always
        // reports the region that row currently shows.
        holder.nameView.setOnClickListener(new RegionItemClickListener(this,region));
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    @Override
    public RegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.region_item,parent,false);
        return new RegionViewHolder(view);
    }

    public static class RegionViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        View rootView;

        public RegionViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.region_name);
            rootView = itemView;
        }
    }


}
