package com.mirozo.app.api.orders;

import com.mirozo.app.api.store.orders.StoreOrdersResponse;

import h.b.e_2;
import h.b.h_2;
import h.b.r;
import h.b_2;

public interface GetOrders {
    @e_2("orders")
    b_2<OrdersResponse> getOrders(@h_2("Authorization") String authorization, @r("since_id") long since_id);
    /**
     * Same path and arguments as getOrders; only the declared result type differs.
     */
    @e_2("orders")
    b_2<StoreOrdersResponse> getStoreOrders(@h_2("Authorization") String authorization, @r("since_id") long since_id);
}
