/*
 * Response envelope for a single ordered product; it adds one data field to what BaseResponse
 * carries.
 */
package com.mirozo.app.api.store.orders;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.generated_dao.StoreOrderedProduct;

public class StoreOrderResponse extends BaseResponse {

    private StoreOrderedProduct data;

    public StoreOrderedProduct getData() {
        return data;
    }

    public void setData(StoreOrderedProduct data) {
        this.data = data;
    }

    /**
     * Prints only data, so inherited BaseResponse fields are left out.
     */
    @Override
    public String toString() {
        return "StoreOrderResponse{" +
                ", data=" + data +
                '}';
    }
}
