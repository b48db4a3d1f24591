/*
 * Profile screen that lists the customer's orders page by page and opens an order's details. The
 * first view creation builds the list, adapter and presenter and requests the first page. After
 * that, OrdersCallback appends pages or shows the empty state, and OrdersScrollListener asks for
 * further pages while hasMore is true. The orders list is shared by reference with the adapter and
 * read by the scroll listener, so it grows through addOrders. Tapping a row fetches full details
 * through the presenter before openOrderDetail shows them.
 */
package com.mirozo.app.screens.customer.profile.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.customviews.DividerItemDecoration;
import com.mirozo.app.generated_dao.Order;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.customer.profile.orders.details.OrderDetailsFragment;

import java.util.ArrayList;
import java.util.List;

public class OrdersFragment extends BaseFragment implements OrdersView{

    View rootView;
    RecyclerView recyclerView;
    ImageView emptyIcon;

    OrdersPresenter presenter;
    List<Order> orders;
    OrdersAdapter adapter;

    /**
     * Starts true so that the first scroll to the end can ask for more. OrdersCallback overwrites
     * it from each page's has_more flag.
     */
    boolean hasMore = true;

    public OrdersFragment(){}

    public void showEmptyState(){
        emptyIcon.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returning the cached view when the fragment is shown again keeps the loaded orders and
        // avoids a second first-page request.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.orders_screen, container, false);
        emptyIcon = rootView.findViewById(R.id.empty_view_icon);
        recyclerView = rootView.findViewById(R.id.orders_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(
                getContext(), LinearLayoutManager.VERTICAL));

        presenter = new OrdersPresenter(this);

        orders = new ArrayList<>();
        adapter = new OrdersAdapter(orders, this);
        recyclerView.setAdapter(adapter);

        emptyIcon.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        presenter.loadOrders(0);

        recyclerView.addOnScrollListener(
                new OrdersScrollListener(this, layoutManager));


        return rootView;
    }

    public void addOrders(List<Order> orders){
        this.orders.addAll(orders);
        // A whole-list refresh redraws every row, including the ones already shown.
        adapter.notifyDataSetChanged();

    }

    public void openOrderDetail(Order order) {
        Fragment fragment = new OrderDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER_BUNDLE", order);
        fragment.setArguments(bundle);
        Functions.OpenFragment(getActivity(), fragment, true);
    }

    public void showError(String message) {
        Functions.showDialog(getContext(), Functions.capitalizeFirstLetter(message));
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.profile_orders);
    }

    /**
     * Only the id is passed, so the detail is loaded from the server rather than taken from this
     * list entry.
     */
    public void requestOrderDetail(Order order) {
        presenter.loadOrderDetail(order.getId());
    }
}
