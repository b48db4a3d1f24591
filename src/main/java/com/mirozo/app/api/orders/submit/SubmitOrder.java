package com.mirozo.app.api.orders.submit;

import com.mirozo.app.api.BaseResponse;

import h.b.d_2;
import h.b.h_2;
import h.b.m;
import h.b.q;
import h.b_2;

public interface SubmitOrder {
    @d_2
    @m("orders/{order_id}")
    b_2<BaseResponse> submitOrder(@h_2("Authorization") String authorization,
                                  @q("order_id") long order_id,
                                  @h.b.b_2("address") String address,
                                  @h.b.b_2("citytown") long citytown,
                                  @h.b.b_2("payment_method") int payment_method);
}
