/*
 * Reply for a page of the customer's orders, wrapping one OrderData object; its toString prints
 * only data, not the inherited message.
 */
package com.mirozo.app.api.orders;

import com.mirozo.app.api.BaseResponse;

/**
 * One page of the customer's orders. data is null until set.
 */
public class OrdersResponse extends BaseResponse {

    private OrderData data;

    public OrderData getData() {
        return data;
    }

    public void setData(OrderData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OrdersResponse{" +
                "data=" + data +
                '}';
    }
}
