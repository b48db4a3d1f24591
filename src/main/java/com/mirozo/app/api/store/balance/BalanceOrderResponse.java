/*
 * Reply to the balance/orders query: the BaseResponse fields plus a BalanceOrderData payload.
 */
package com.mirozo.app.api.store.balance;

import com.mirozo.app.api.BaseResponse;

public class BalanceOrderResponse extends BaseResponse {

    private BalanceOrderData data;

    public BalanceOrderData getData() {
        return data;
    }

    public void setData(BalanceOrderData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BalanceOrderResponse{" +
                "data=" + data +
                '}';
    }
}
