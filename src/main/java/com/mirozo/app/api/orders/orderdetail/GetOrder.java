package com.mirozo.app.api.orders.orderdetail;

import com.mirozo.app.api.store.orders.StoreOrderResponse;

import h.b.e_2;
import h.b.h_2;
import h.b.q;
import h.b_2;

public interface GetOrder {
    @e_2("orders/{order_id}")
    b_2<OrderResponse> getOrder(@h_2("Authorization") String authorization, @q("order_id") long order_id);
    /**
     * Same path and arguments as getOrder; only the declared result type differs.
     */
    @e_2("orders/{order_id}")
    b_2<StoreOrderResponse> getStoreOrder(@h_2("Authorization") String authorization, @q("order_id") long order_id);
}
