/*
 * Single-method callback through which the region dialog reports the chosen Region.
 */
package com.mirozo.app.customviews;

import com.mirozo.app.generated_dao.Region;

/**
 * Callback for a region picked in RegionSelectDialog.
 */
public interface OnRegionSelect {
    void onRegionSelect(Region region);
}
