/*
 * Renders a customer's orders as RecyclerView rows, each showing the id, creation time, total
 * price and a colored status label. The list is held by reference, so orders the fragment appends
 * appear once the adapter is notified. The fragment supplies the Context for string and color
 * lookups, and row taps reach it through OrderClickListener.
 */
package com.mirozo.app.screens.customer.profile.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.generated_dao.Order;
import com.mirozo.app.helpers.Functions;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderViewHolder> {

    private List<Order> orders;
    OrdersFragment fragment;

    public OrdersAdapter(List<Order> orders, OrdersFragment fragment) {
        this.orders = orders;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // Resource lookups use the fragment's context, so binding expects the fragment to still be
        // attached.
        Context context = fragment.getContext();
        Order order = orders.get(position);

        holder.orderId.setText(
                context.getString(R.string.order_id_label,
                        String.valueOf(order.getId())));
        // The creation timestamp goes to getLocalDateFromTimeStamp with the yyyy-MM-dd HH:mm
        // pattern, and its result passes through getOrderDate before it fills the order_time_label
        // template.
        holder.orderDate.setText(
                context.getString(R.string.order_time_label,
                        Functions.getOrderDate(
                                Functions.getLocalDateFromTimeStamp(
                                        order.getCreated_at(),
                                        "yyyy-MM-dd HH:mm"))));
        holder.totalPrice.setText(Functions.priceByCurrencyForUser(order.getTotal_price()));
        // Status codes 1, 2 and 3 map to the awaiting-payment, in-process and completed colors.
        // Any other code sets no color and leaves the background the view already had, whether
        // from the layout or from an earlier bind of this holder.
        switch (order.getStatus().getCode()) {
            case 1: {
                holder.statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.order_awaiting_payment));
                break;
            }
            case 2: {
                holder.statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.order_in_process));
                break;
            }
            case 3: {
                holder.statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.order_completed));
                break;
            }
        }
        // WordUtils.capitalize upper-cases the first letter of each space-separated word, so a
        // name such as in process becomes In Process.
        holder.statusView.setText(WordUtils.capitalize(order.getStatus().getName()));

        holder.container.setOnClickListener(new OrderClickListener(this, order));
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_item, parent, false);
        return new OrderViewHolder(v);
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView viewAllButton;
        TextView orderId;
        TextView orderDate;
        TextView totalPrice;
        TextView statusView;
        LinearLayout container;

        public OrderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            viewAllButton = itemView.findViewById(R.id.view_btn);
            orderId = itemView.findViewById(R.id.order_id);
            orderDate = itemView.findViewById(R.id.order_date);
            totalPrice = itemView.findViewById(R.id.total_price);
            statusView = itemView.findViewById(R.id.status_value);
            container = itemView.findViewById(R.id.order_container);
        }
    }
}
