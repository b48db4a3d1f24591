/*
 * Hosts the cart screen: a list of cart items, a checkout button and an edit menu entry. The list
 * first shows the items cached in the session, read in onCreate. The presenter's fetch then
 * replaces them through setItems or switches to the empty view. Every adapter rebuild, on load and
 * on entering edit mode, starts with all items selected. Removal and checkout go through the
 * presenter, and their callbacks call back here to update items, the adapter's selection and the
 * bottom bar's cart badge.
 */
package com.mirozo.app.screens.customer.cart;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.mirozo.app.R;
import com.mirozo.app.customviews.DividerItemDecoration;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.ShoppingCart;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.customer.CustomerToolbarActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCartFragment extends BaseFragment implements CartView {
    View rootView;
    TextView checkoutButton;
    ImageView emptyIcon;
    RecyclerView recyclerView;
    CartAdapter adapter;
    List<ShoppingCart> items;
    CartPresenter presenter;
    /**
     * Once the edit menu entry sets it, it stays on for every later adapter in this fragment.
     */
    private boolean editMode = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // A fragment that is shown again reuses its inflated view, with no new adapter and no new
        // fetch.
        if (rootView != null)
            return rootView;
        rootView = inflater.inflate(R.layout.user_my_cart,
                container, false);
        emptyIcon = rootView.findViewById(R.id.empty_view_icon);
        recyclerView = rootView.findViewById(R.id.cart_list);
        checkoutButton = rootView.findViewById(R.id.continue_to_cart_btn);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setNestedScrollingEnabled(false);
        // Shows the session's cached items at once, before the fetch below answers.
        adapter = new CartAdapter(items, this, editMode);
        recyclerView.setAdapter(adapter);

        presenter = new CartPresenter(this);
        presenter.loadShoppingCart();

        checkoutButton.setOnClickListener(new CheckoutClickListener(this));

        setHasOptionsMenu(true);

        // A newly built view starts with the list shown and the empty icon hidden.
        emptyIcon.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        return rootView;
    }

    public void setItems(List<ShoppingCart> items) {
        // A null list becomes an empty one, so the adapter's size and copy calls always get a
        // list.
        if (items == null)
            this.items = new ArrayList<>();
        else
            this.items = items;
        // A new adapter resets the selection to all items.
        adapter = new CartAdapter(this.items, this, editMode);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = SessionManager.getInstance().getShoppingCartItems();
    }

    public void showMessage(String msg) {
        // Every message, whether from a load, removal or checkout error, is shown in a dialog.
        Functions.showDialog(getContext(), msg);
    }

    public void setEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cast needs a CustomerToolbarActivity host and throws ClassCastException for any
        // other activity.
        CustomerToolbarActivity mainActivity = (CustomerToolbarActivity) getActivity();
        // select the corresponding item in bottom bar
        mainActivity.selectTab(2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit) {
            System.out.println("on edit click");
            // Entering edit mode rebuilds the adapter, which shows the checkboxes and resets the
            // selection.
            editMode = true;
            adapter = new CartAdapter(items, this, editMode);
            recyclerView.setAdapter(adapter);
        }
        // The edit entry is not consumed here; the result still comes from the superclass.
        return super.onOptionsItemSelected(item);
    }

    public void removeItem(ShoppingCart item) {
        presenter.removeFromCart(item);
    }

    public void onRemoveSucceeded(String message, ShoppingCart cart) {
        Log.d("MyCartFragment", "removeFromShoppingCartSucceeded: ");
        Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(ContextCompat.getColor(getContext(), R.color.mirozoPrimary));
        snackbar.show();
        // The removed item leaves both the cart list and the selection, so a later checkout cannot
        // send it.
        items.remove(cart);
        adapter.selectedItems.remove(cart);
        adapter.notifyDataSetChanged();
        ((CustomerToolbarActivity) getActivity()).setCartBadge(items.size());
    }

    public void onMoveToOrdersSucceeded(String s, List<ShoppingCart> items) {
        Snackbar snackbar = Snackbar.make(rootView, s, Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(ContextCompat.getColor(getContext(), R.color.mirozoPrimary));
        snackbar.show();
        // List.remove matches by equals, so each sent item must match one the fragment's list
        // holds.
        for (ShoppingCart item : items) {
            this.items.remove(item);
        }
        // The sent items were the whole selection and have left the cart, so nothing stays
        // selected. items itself is kept: the callback still reads it.
        adapter.selectedItems = new ArrayList<>();
        adapter.notifyDataSetChanged();
        ((CustomerToolbarActivity) getActivity()).setCartBadge(this.items.size());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Adds the edit entry that onOptionsItemSelected handles.
        menuInflater.inflate(R.menu.menu_edit, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }
}
