package com.mirozo.app.screens.customer.profile.orders.details;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.orders.orderdetail.GetOrder;
import com.mirozo.app.api.orders.submit.SubmitOrder;
import com.mirozo.app.generated_dao.Order;
import com.mirozo.app.helpers.Functions;

import retrofit2.Callback;

/**
 * Submits one order, then fetches it again; submitMessage holds the last submit message for
 * GetOrderCallback.
 */
public class OrderPresenter {
    OrderDetailsFragment fragment;
    private Order order;
    String submitMessage;

    public OrderPresenter(OrderDetailsFragment orderDetailsFragment, Order order) {
        this.fragment = orderDetailsFragment;
        this.order = order;
    }

    /**
     * Address, delivery city and payment method are read from the fragment at call time; payment
     * method is 1, 2 or -1 as getPaymentMethod returns.
     */
    public void submitOrder() {
        Functions.showProgressDialog(fragment.getContext(), false);
        Callback<BaseResponse> callback = new SubmitOrderCallback(this);
        SubmitOrder client = MyRetrofitInterceptor.create(SubmitOrder.class);
        client.submitOrder(Functions.getAccessToken(),
                order.getId(),
                fragment.getAddress(),
                fragment.getCityTownId(),
                fragment.getPaymentMethod()
        ).enqueue(callback);
    }

    /**
     * Opens no progress dialog of its own; the one from submitOrder stays up until
     * GetOrderCallback hides it.
     */
    public void fetchOrder() {
        GetOrder client = MyRetrofitInterceptor.create(GetOrder.class);
        client.getOrder(Functions.getAccessToken(),
                order.getId()
        ).enqueue(new GetOrderCallback(this));
    }
}
