/*
 * Sends the order-list and order-detail requests for OrdersFragment. Each request builds its
 * Retrofit service through MyRetrofitInterceptor.create and passes the access token from
 * Functions. It is then enqueued with a callback that holds this presenter and reaches the screen
 * through its fragment field.
 */
package com.mirozo.app.screens.store.orders;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.orders.GetOrders;
import com.mirozo.app.api.orders.orderdetail.GetOrder;
import com.mirozo.app.api.store.orders.StoreOrderResponse;
import com.mirozo.app.api.store.orders.StoreOrdersResponse;
import com.mirozo.app.generated_dao.StoreOrderedProduct;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;

public class OrdersPresenter {

    OrdersFragment fragment;

    public OrdersPresenter(OrdersFragment ordersFragment) {
        this.fragment = ordersFragment;
    }

    /**
     * The anchor is 0 for the first page, otherwise the id of the last loaded order. firstPage is
     * forwarded to addOrders as its clear flag.
     */
    public void fetchOrders(long anchor, boolean firstPage) {
        GetOrders apiService = MyRetrofitInterceptor.create(GetOrders.class);

        Call<StoreOrdersResponse> call = apiService.getStoreOrders(Functions.getAccessToken(), anchor);
        call.enqueue(new OrdersCallback(this, firstPage));
    }

    public void fetchOrderDetails(StoreOrderedProduct order) {
        //open details
        Functions.showProgressDialog(fragment.getContext(), true);
        // The progress dialog shown just above stays up until OrderCallback hides it, after either
        // a reply or a failure.
        GetOrder apiService = MyRetrofitInterceptor.create(GetOrder.class);
        Call<StoreOrderResponse> call = apiService.getStoreOrder(Functions.getAccessToken(), order.getId());
        call.enqueue(new OrderCallback(this));
    }
}
