/*
 * Response envelope for the paged ordered-products endpoint, wrapping an OrderedProductData page
 * in its data field.
 */
package com.mirozo.app.api.store.orders;

import com.mirozo.app.api.BaseResponse;

public class StoreOrdersResponse extends BaseResponse {

    /**
     * Holds both the list and the has_more flag.
     */
    private OrderedProductData data;

    public OrderedProductData getData() {
        return data;
    }

    public void setData(OrderedProductData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "StoreOrdersResponse{" +
                ", data=" + data +
                '}';
    }
}
