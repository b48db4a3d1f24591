package com.mirozo.app.cityselect;

import android.view.View;

import com.mirozo.app.generated_dao.Region;

/**
 * Single choice: a tap reports this region to the listener, then calls the dialog's dismiss().
 */
class CityItemClickListener implements View.OnClickListener {
    final Region region;
    final CityAdapter adapter;

    CityItemClickListener(CityAdapter adapter, Region region) {
        this.adapter = adapter;
        this.region = region;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onCitiesSelect(region);
        adapter.dialog.dismiss();
    }
}
