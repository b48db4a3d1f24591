/*
 * Gives each RecyclerView item equal left, right and bottom spacing, and top spacing only to the
 * item at adapter position 0, so that adjacent items are separated by one gap rather than two.
 */
package com.mirozo.app.customviews;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap in pixels applied to each edge that receives an offset.
     */
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;

        // Add top margin only for the first item to avoid double space between items
        if (parent.getChildAdapterPosition(view) == 0)
            outRect.top = space;
        else
            outRect.top = 0;
    }
}
