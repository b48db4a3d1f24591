/*
 * Shows the "added to cart" alert and loads an order for an OrderView. The alert's positive button
 * uses DismissClickListener and its negative button uses CartClickListener. loadOrder enqueues a
 * request that OrderLoadCallback answers. Those helpers read the package-visible view and context
 * fields, so both must be set by the constructor before any click or callback.
 */
package com.mirozo.app.mvp.order.presenter;

import android.app.AlertDialog;
import android.content.Context;

import com.mirozo.app.R;
import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.orders.orderdetail.GetOrder;
import com.mirozo.app.api.orders.orderdetail.OrderResponse;
import com.mirozo.app.mvp.order.OrderView;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;

public class AddedToCartDialog {
    OrderView view;
    Context context;

    public AddedToCartDialog(Context context, OrderView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * Builds the dialog from the context argument, not the stored field. The product name is shown
     * with its first letter capitalized.
     */
    public void showAddedToCartDialog(Context context, String product_name) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.added_to_cart);
        builder.setMessage(Functions.capitalizeFirstLetter(product_name));
        builder.setPositiveButton(R.string.continue_shopping, new DismissClickListener(this)
        );
        builder.setNegativeButton(R.string.go_to_cart, new CartClickListener(this)

        );
        builder.show();
    }

    public void loadOrder(long orderId) {
        // Progress is shown before the request. OrderLoadCallback hides the loading dialog on
        // success, on HTTP error and on failure.
        Functions.showProgressDialog(context,true);
        GetOrder getOrder = MyRetrofitInterceptor.create(GetOrder.class);
        Call<OrderResponse> orderResponseCall = getOrder.getOrder(Functions.getAccessToken(), orderId);
        // Asynchronous. The result arrives later in OrderLoadCallback, so this method returns
        // before the order is known.
        orderResponseCall.enqueue(new OrderLoadCallback(this));

    }
}
