/*
 * Reply with the store's balance rows as a list; data is null when it was never set and an empty
 * list when it was set with no rows.
 */
package com.mirozo.app.api.store.balance;

import com.mirozo.app.api.BaseResponse;

import java.util.List;

/**
 * The store's balance rows. data is null until set, which differs from an empty list.
 */
public class BalanceResponse extends BaseResponse {

    private List<Balance> data;

    public List<Balance> getData() {
        return data;
    }

    public void setData(List<Balance> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BalanceResponse{" +
                "data=" + data +
                '}';
    }
}
