/*
 * Reply to the orders POST: the BaseResponse fields plus a data object holding the order id.
 */
package com.mirozo.app.api.shoppingcart.orders;

import com.mirozo.app.api.BaseResponse;

public class MoveToOrdersResponse extends BaseResponse {

    /**
     * Null until setData runs or deserialization fills it.
     */
    private MoveToCartData data;

    public MoveToCartData getData() {
        return data;
    }

    public void setData(MoveToCartData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MoveToOrdersResponse{" +
                "data=" + data +
                '}';
    }
}
