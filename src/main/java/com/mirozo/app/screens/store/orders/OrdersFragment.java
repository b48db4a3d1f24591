/*
 * Shows the store's paged order list and opens an order's details. The fragment owns the list the
 * adapter displays, and OrdersPresenter fetches pages into it. OrdersCallback feeds those pages to
 * addOrders or setEmptyView, and OrdersScrollListener asks for the next page by the last order's
 * id. A tap runs the presenter's detail fetch and ends in openOrderDetail, and the detail screen
 * can call markForRefresh so the list reloads from the first page on resume.
 */
package com.mirozo.app.screens.store.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.customviews.DividerItemDecoration;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.StoreOrderedProduct;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.store.orders.detail.OrderDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class OrdersFragment extends BaseFragment implements OrdersView {

    RecyclerView ordersList;
    OrdersAdapter adapter;
    OrdersPresenter presenter;
    /**
     * The adapter wraps this same list object, so once the adapter exists the list is edited in
     * place with clear and addAll rather than replaced.
     */
    List<StoreOrderedProduct> orders = new ArrayList<>();
    /**
     * Set from each successful page's has_more value; OrdersScrollListener requests another page
     * only while it is true.
     */
    boolean hasMore = false;
    ImageView emptyIcon;
    View rootView;
    boolean needsRefresh = false;

    public void markForRefresh() {
        needsRefresh = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // Reusing the inflated view means the adapter, the scroll listener and the first fetch are
        // set up only once per fragment instance.
        if (this.rootView != null) {
            return this.rootView;
        }
        this.rootView = inflater.inflate(R.layout.store_orders_view, container, false);
        presenter = new OrdersPresenter(this);
        ordersList = this.rootView.findViewById(R.id.orders_list);

        emptyIcon = this.rootView.findViewById(R.id.empty_view_icon);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        ordersList.setLayoutManager(layoutManager);

        ordersList.setItemAnimator(new DefaultItemAnimator());
        ordersList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        ordersList.setNestedScrollingEnabled(false);
        adapter = new OrdersAdapter(orders, this);
        ordersList.setAdapter(adapter);
        ordersList.addOnScrollListener(new OrdersScrollListener(this, layoutManager));

        // The fetch is asynchronous, so the visibility set just below comes first, and an empty
        // first page arriving later can still switch to the empty view.
        presenter.fetchOrders(0, true);
        emptyIcon.setVisibility(View.GONE);
        ordersList.setVisibility(View.VISIBLE);

        return rootView;
    }

    public void openOrderDetail(StoreOrderedProduct storeOrderedProduct) {

        OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", storeOrderedProduct);
        orderDetailFragment.setArguments(bundle);
        orderDetailFragment.setOrdersFragment(this);
        Functions.OpenFragment(getActivity(), orderDetailFragment, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the adapter is built around the list held by
        // SessionManager.
        orders = SessionManager.getInstance().getStoreOrders();
    }

    public void showError(String message) {
        Functions.showDialog(getContext(), message);
    }

    public void setEmptyView() {
        emptyIcon.setVisibility(View.VISIBLE);
        ordersList.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.profile_orders);
        // Clears the list first so rows stop showing stale statuses, then refetches from the first
        // page, once per request for a refresh.
        if (needsRefresh) {
            needsRefresh = false;
            orders.clear();
            adapter.notifyDataSetChanged();
            presenter.fetchOrders(0, true);
        }
    }

    public void addOrders(List<StoreOrderedProduct> orders, boolean clear) {
        if (clear) {
            this.orders.clear();
            adapter.notifyDataSetChanged();
        }
        // With clear true and an empty page, the list stays cleared. For example, a first page of
        // 10 orders replaces everything with those 10, while a later page of 10 is appended.
        if (orders != null && orders.size() > 0) {
            this.orders.addAll(orders);
            adapter.notifyDataSetChanged();
        }

    }

    public void loadOrderDetails(StoreOrderedProduct order) {
        presenter.fetchOrderDetails(order);

    }
}
