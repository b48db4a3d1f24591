/*
 * Order detail response that extends the base response with one order, held in a field named data
 * and exposed through getOrder and setOrder.
 */
package com.mirozo.app.api.orders.orderdetail;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.generated_dao.Order;

public class OrderResponse extends BaseResponse {

    private Order data;

    public Order getOrder() {
        return data;
    }

    public void setOrder(Order data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OrderResponse{" +
                ", order=" + data +
                '}';
    }
}
