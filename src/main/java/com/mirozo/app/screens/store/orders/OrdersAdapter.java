/*
 * Binds the store's orders to list rows. The adapter holds the same List object that
 * OrdersFragment fills, so the fragment changes rows by editing that list and calling
 * notifyDataSetChanged, and getItemCount reads its size directly. Each bound row shows the status
 * colours and name, the total price, the order id and the creation time. It also gets a click
 * listener that asks the fragment to load that order's details.
 */
package com.mirozo.app.screens.store.orders;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.generated_dao.StoreOrderedProduct;
import com.mirozo.app.helpers.Functions;

import java.util.List;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderViewHolder> {

    private List<StoreOrderedProduct> orders;
    OrdersFragment ordersFragment;

    OrdersAdapter(List<StoreOrderedProduct> orders, OrdersFragment ordersFragment) {
        this.orders = orders;
        this.ordersFragment = ordersFragment;
    }

    @Override
    public int getItemCount() {
        return orders.size();

    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, int position) {
        StoreOrderedProduct data = orders.get(position);
        Log.d("StoreOrdersAdapter", "onBindViewHolder: ");

        Functions.setOrderStatus(data.getProducts_status(), holder.colorsContainer);

        //set status text
        holder.statusValue.setText(data.getProducts_status().getName().toUpperCase());
        holder.productPrice.setText("TOTAL: " + Functions.priceByCurrencyForStore(data.getTotal_price()));

        // A new listener is made on every bind and replaces the one on a recycled card, so a tap
        // always loads the order now shown in that row.
        OrderClickListener orderClickListener = new OrderClickListener(this, data);
        holder.orderId.setText("Order ID: " + data.getId());
        holder.cardView.setOnClickListener(orderClickListener);

        // created_at is parsed with the given pattern (date, a literal T, time, then zone) into a
        // local date before it is formatted for display.
        holder.timeField.setText(Functions.getCommentsDateDisplay(
                Functions.getLocalDateFromTimeStamp(data.getCreated_at(), "yyyy-MM-dd'T'HH:mm:ssz")));

    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ordered_product_item, parent, false);
        return new OrderViewHolder(v);
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding does not search for them
     * again.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView productPrice;
        TextView orderId;
        TextView statusValue, timeField;
        LinearLayout colorsContainer;

        public OrderViewHolder(View v) {
            super(v);
            cardView = v.findViewById(R.id.card_view);
            productPrice = v.findViewById(R.id.product_price);
            orderId = v.findViewById(R.id.order_id);
            statusValue = v.findViewById(R.id.status_value);
            timeField = v.findViewById(R.id.time_field);
            colorsContainer = v.findViewById(R.id.linearColors);
        }

    }
}
