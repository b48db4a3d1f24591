/*
 * Shows the customer's wish list and routes row and menu actions to the presenter. onCreate reads
 * the cached list, onCreateView shows it at once and starts a server fetch, and the fetch's
 * callback replaces the list through setItems or switches to the empty view. Every change of list
 * or edit mode builds a new adapter over the fragment's items list. Removal callbacks edit that
 * list and the adapter's selection in place, then refresh the rows.
 */
package com.mirozo.app.screens.customer.wishlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.customviews.DividerItemDecoration;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.WishListItem;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.customer.CustomerToolbarActivity;

import java.util.ArrayList;
import java.util.List;

public class WishListFragment extends BaseFragment implements WishListView {

    View rootView;
    TextView continueButton;
    ImageView emptyIcon;

    RecyclerView recyclerView;
    List<WishListItem> items;
    WishListAdapter adapter;

    WishListPresenter presenter;
    boolean editMode = false;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in a field, so a recreated view returns it and skips a second
        // setup and a second fetch.
        if (rootView != null) {
            return rootView;
        }


        rootView = inflater.inflate(R.layout.user_wishlist_screen, container, false);
        continueButton = rootView.findViewById(R.id.continue_to_cart_btn);
        emptyIcon = rootView.findViewById(R.id.empty_view_icon);
        recyclerView = rootView.findViewById(R.id.wishList_list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new WishListAdapter(items, this, editMode);
        recyclerView.setAdapter(adapter);

        presenter = new WishListPresenter(this);
        // The request is queued before the dialog opens. Retrofit delivers the callback later on
        // the main thread, so the dialog is already up when dismissProgressDialog runs.
        presenter.loadWishList();
        showProgressDialog(true);
        continueButton.setOnClickListener(new ContinueToCartClickListener(this));
        setHasOptionsMenu(true);
        emptyIcon.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        return super.setRootView(rootView);
    }

    /**
     * should set items
     * @param items The list of items of wish list
     */
    public void setItems(List<WishListItem> items) {
        // A null list becomes an empty one, so later removals and the adapter's size have a list
        // to work on.
        if (items == null) this.items = new ArrayList<>();
        else this.items = items;
        // The new adapter keeps the current edit mode and resets the selection to all of the new
        // items.
        adapter = new WishListAdapter(this.items, this, editMode);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is read before the view exists, so the first adapter shows the cached items until
        // the fetch returns.
        items = SessionManager.getInstance().getWishList();
    }

    public void setEmptyView() {
        // Only visibility changes here. The items and the adapter stay as they were.
        emptyIcon.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        // Each resume selects the host's tab at index 2. The cast throws ClassCastException if the
        // host is another activity type.
        super.onResume();
        ((CustomerToolbarActivity)getActivity()).selectTab(2);
    }

    public void removeItem(WishListItem item) {
        presenter.removeItem(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Edit mode only ever turns on. The new adapter shows the checkboxes, and its selection
        // again starts as every item, dropping any earlier unchecks.
        if (item.getItemId() == R.id.edit) {
            // set edit mode
            editMode = true;
            adapter = new WishListAdapter(items, this, editMode);
            recyclerView.setAdapter(adapter);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes the item from both the list the adapter shows and its selection, so a later
     * continue-to-cart cannot send an item that is gone.
     */
    public void onItemRemoved(String message, WishListItem item) {
        showSnackbar(message);
        items.remove(item);
        adapter.selectedItems.remove(item);
        adapter.notifyDataSetChanged();
    }

    public void onItemsRemoved(String message, List<WishListItem> items) {
        showSnackbar(message);
        // Each removal matches by equals. An item not in the list is ignored.
        for (WishListItem item :items) {
            this.items.remove(item);
        }
        // The moved items were the whole selection, so nothing stays selected. items itself is
        // kept: the callback still reads it.
        adapter.selectedItems = new ArrayList<>();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_edit, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The single-item path used by a row's cart button. The amount sent is the item's current
     * quantity.
     */
    public void moveItemToCart(WishListItem item) {
        presenter.moveToCart(item);
    }
}
