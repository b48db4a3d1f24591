/*
 * Row click handler: reports its region to the adapter's listener, then dismisses the adapter's
 * dialog, so the selection is delivered before the picker closes.
 */
package com.mirozo.app.region;

import android.view.View;

import com.mirozo.app.generated_dao.Region;

class RegionItemClickListener implements View.OnClickListener {
    final RegionAdapter adapter;
    final Region region;

    RegionItemClickListener(RegionAdapter adapter, Region region) {
        this.adapter = adapter;
        this.region = region;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onRegionSelect(region);
        adapter.dialog.dismiss();

    }
}
