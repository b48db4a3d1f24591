/*
 * Thin subclass of androidx's DividerItemDecoration: the two-argument form keeps the theme
 * divider, and the three-argument form swaps in the given drawable resource right after
 * construction.
 */
package com.mirozo.app.customviews;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * androidx's divider between list items, plus a constructor that draws a drawable resource of the
 * app instead of the theme's list divider.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    public DividerItemDecoration(Context context, int orientation, int dividerRes) {
        super(context, orientation);
        setDrawable(ContextCompat.getDrawable(context, dividerRes));
    }
}
