/*
 * Scroll listener that turns reaching the end of a list into numbered page requests. Each forward
 * scroll compares the adapter's item count with the last one seen and clears the loading flag when
 * the count has changed. If the last visible position is within five of the end, it raises the
 * page number and calls onLoadMore. Pages start at 1, so the first request asks for page 2.
 */
package com.mirozo.app.customviews;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore when the list is scrolled towards its end (down, or right for a horizontal
 * list) and fewer than VISIBLE_THRESHOLD items follow its last visible one. After a call it
 * waits until the item count changes, so one page is asked for once.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;

    private final RecyclerView.LayoutManager layoutManager;
    private int previousTotal = 0;
    private boolean loading = false;
    /**
     * Page 1 is taken as already shown; nothing here resets the counter, so a reloaded list keeps
     * counting upward.
     */
    private int current_page = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public EndlessRecyclerOnScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Idle calls and backward scrolls are ignored.
        if (dy <= 0 && dx <= 0) {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        // New items arrived (or the list was reloaded): the last request is done.
        if (totalItemCount != previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // For example, with 20 items and position 15 last visible, 20 <= 15 + 5 holds, so page 2
        // is requested; with position 14 last visible, the listener waits.
        if (!loading && totalItemCount <= lastVisibleItemPosition() + VISIBLE_THRESHOLD) {
            loading = true;
            current_page++;
            onLoadMore(current_page);
        }
    }

    private int lastVisibleItemPosition() {
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // One position per span; the furthest one counts.
            int last = RecyclerView.NO_POSITION;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }

    public abstract void onLoadMore(int current_page);
}
