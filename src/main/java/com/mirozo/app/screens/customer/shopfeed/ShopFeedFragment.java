/*
 * Feed screen that shows shop items in a two-column grid with pull-to-refresh and endless paging.
 * The fragment holds the list and paging state (lastFeedId, loadedCount, hasMore):
 * EndlessFeedScrollListener reads it, and ShopFeedPresenter's callbacks update it through the
 * ShopFeedView methods. A null entry in the list marks the bottom loader. A load starts from
 * onCreateView, onRefresh or a scroll, and its reply appends items, sets hasMore and removes the
 * loader. The web socket runs only between onResume and onPause.
 */
package com.mirozo.app.screens.customer.shopfeed;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.mirozo.app.R;
import com.mirozo.app.api.shopfeeds.FeedItems;
import com.mirozo.app.api.socket.WebSocketPresenter;
import com.mirozo.app.customviews.newstores.NewStoresView;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.customer.CustomerToolbarActivity;
import com.mirozo.app.screens.customer.productdetail.ProductDetailFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class ShopFeedFragment extends BaseFragment implements ShopFeedView, ShopFeedTag,
        SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener {
    ShopFeedAdapter adapter;
    /**
     * Shared with the adapter; its null entries are loader placeholders added by showLoader.
     */
    List<FeedItems> feedItems;
    RecyclerView feedList;
    ShopFeedPresenter presenter;
    View rootView;
    WebSocketPresenter socketPresenter;
    /**
     * Cursor for the next page; 0 means the first page, which showFeeds uses to decide on the
     * empty view.
     */
    long lastFeedId;
    /**
     * Starts false, so scrolling requests nothing until the first response sets it.
     */
    boolean hasMore = false;
    /**
     * Both the first page size and the step added per scroll load: 5, then 10, 15 and so on.
     */
    long loadedCount = 5L;
    FrameLayout emptyView;
    Button openStoresButton;
    public SwipeRefreshLayout swipeRefresh;
    AppBarLayout appBar;
    CollapsingToolbarLayout collapsingToolbar;
    NewStoresView newStoresView;

    public ShopFeedFragment() {
    }

    @Override
    public void onRefresh() {
        // The adapter shares this list, so it is emptied in place.
        this.feedItems.clear();
        this.adapter.notifyDataSetChanged();
        this.swipeRefresh.setRefreshing(false);
        // Paging returns to the first page, and this is a top load, so no bottom placeholder is
        // added.
        this.lastFeedId = 0L;
        this.loadedCount = 5L;
        this.presenter.loadFeeds(this.lastFeedId, this.loadedCount, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned when the view is recreated, so the presenter,
        // adapter and list survive and no second first load starts.
        if (this.rootView != null) {
            return this.rootView;
        } else {
            this.rootView = inflater.inflate(R.layout.shop_feeds_screen, container, false);
            this.presenter = new ShopFeedPresenter(this, this.getContext());
            this.swipeRefresh = this.rootView.findViewById(R.id.swipe_refresh_layout);
            this.collapsingToolbar = this.rootView.findViewById(R.id.collapsing_toolbar);
            this.newStoresView = this.rootView.findViewById(R.id.new_stores_view);
            this.newStoresView.setContext(this.getContext());
            this.appBar = this.rootView.findViewById(R.id.appbar);
            this.feedList = this.rootView.findViewById(R.id.feeds_list);
            this.emptyView = this.rootView.findViewById(R.id.feed_empty_view);
            this.openStoresButton = this.rootView.findViewById(R.id.open_stores_btn);
            // Two columns.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            this.feedList.setLayoutManager(layoutManager);
            this.feedList.setItemAnimator(new DefaultItemAnimator());
            // The list must exist before the adapter and the first load, because the adapter and
            // both response callbacks use it.
            this.feedItems = new ArrayList<>();
            this.adapter = new ShopFeedAdapter(this.feedItems, this, this.getContext());
            this.feedList.setAdapter(this.adapter);
            // Starts the first page with lastFeedId 0 and count 5.
            this.presenter.loadFeeds(this.lastFeedId, this.loadedCount, true);
            this.feedList.addOnScrollListener(new FeedScrollListener(this));
            Log.d("ShopFeedFragment", "onCreate: " + this.lastFeedId + " count" + this.loadedCount);
            this.feedList.addOnScrollListener(new EndlessFeedScrollListener(this, layoutManager));
            this.presenter.loadWishList();
            this.socketPresenter = new WebSocketPresenter(this);
            this.swipeRefresh.setOnRefreshListener(this);
            // Posted so that the spinner is cleared after the layout pass.
            this.swipeRefresh.post(new StopRefreshRunnable(this));
            this.openStoresButton.setOnClickListener(new ToolbarMenuClickListener(this));
            this.emptyView.setVisibility(View.GONE);
            return super.setRootView(this.rootView);
        }
    }

    @Override
    public void addToWishList(Product product) {
        this.presenter.addToWishList(product);
    }

    @Override
    public void refreshWishListState() {
        this.adapter.refreshWishList();
    }

    @Override
    public void hideLoader() {
        // Removes the first null entry, the loader placeholder, and notifies its position.
        int position = this.feedItems.indexOf(null);
        if (this.feedItems.remove(null)) {
            this.adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void onAddToCartSucceeded(String msg) {
        // msg must be non-null. It is lowercased, then each word is capitalised, e.g. "RED SHOES"
        // becomes "Red Shoes".
        Snackbar snackbar = Snackbar.make(this.rootView, this.getString(R.string.add_to_cart_success_text, WordUtils.capitalize(msg.toLowerCase())), Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(this.getResources().getColor(R.color.mirozoPrimary));
        snackbar.show();
    }

    @Override
    public void onAddToWishListSucceeded(String msg) {
        this.showSnackbar(msg);
        this.adapter.refreshWishList();
        // The session's wish list gets the new entry (and its id, which removal sends) from here.
        this.presenter.loadWishList();
    }

    @Override
    public void onProductClick(Product product) {
        Log.d("ShopFeedFragment", "onProductClick: " + product.getBase_price() + " " + product.getFinal_price());
        ProductDetailFragment detailFragment = new ProductDetailFragment();
        Bundle detailsBundle = new Bundle();
        detailsBundle.putSerializable("PROD_BUNDLE", product);
        detailFragment.setArguments(detailsBundle);
        Functions.OpenFragment(getActivity(), detailFragment, true);
    }

    @Override
    public void removeFromWishList(long id) {
        Log.d("ShopFeedFragment", "removeFromWishList: " + id);
        // The id comes from findWishListId and is -1 when the session has no matching entry.
        this.presenter.removeFromWishList(id);
    }

    @Override
    public void setEmptyView() {
        // onOffsetChanged can undo the disabling done here, because it enables refresh whenever
        // the app bar is fully expanded.
        this.feedList.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
        this.swipeRefresh.setEnabled(false);
    }

    @Override
    public void setErrorMessage(String message) {
        Functions.showDialog(this.getContext(), message);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void showLoader() {
        // Appends a null placeholder that the adapter binds as the loader. The append and its
        // notify are posted together because this can run inside a scroll callback, where
        // RecyclerView rejects change notifications, and a layout between them would crash.
        this.feedList.post(new NotifyItemInsertedRunnable(this));
    }

    /**
     * Top loads show no placeholder, so both top-loader calls do nothing.
     */
    @Override
    public void showLoaderAtTop() {
    }

    @Override
    public void hideLoaderAtTop() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume opens the live feed again.
        this.socketPresenter.stopWebSocket();
        this.appBar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onResume() {
        // The cast below requires the host activity to be a CustomerToolbarActivity.
        super.onResume();
        ((CustomerToolbarActivity)this.getActivity()).selectTab(0);
        this.socketPresenter.startWebSocket();
        // Added here and removed in onPause, so the listener is registered only while the fragment
        // is resumed.
        this.appBar.addOnOffsetChangedListener(this);
    }

    @Override
    public void setRefreshing(boolean value) {
        this.swipeRefresh.setRefreshing(value);
    }

    @Override
    public void showFeeds(List<FeedItems> feeds) {
        // A null list means there are no more pages, and the empty view appears only if that was
        // the first page. An empty non-null list still shows the grid.
        if (feeds != null) {
            this.swipeRefresh.setEnabled(true);
            this.feedList.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            this.feedItems.addAll(feeds);
            // New items are marked against the session wish list before the rows redraw.
            this.adapter.refreshWishList();
            this.adapter.notifyDataSetChanged();
        } else {
            this.hasMore = false;
            if (this.lastFeedId == 0L) {
                this.setEmptyView();
            }
        }

    }

    public void prependFeedItem(FeedItems feedItem) {
        // The list changes on the calling thread, and only the notify is moved to the UI thread.
        this.feedItems.add(0, feedItem);
        this.getActivity().runOnUiThread(new NotifyDataChangedRunnable(this));
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh works only while the app bar is fully expanded (offset 0); any collapse
        // disables it.
        if (verticalOffset == 0) {
            this.swipeRefresh.setEnabled(true);
        } else {
            this.swipeRefresh.setEnabled(false);
        }

    }

}
