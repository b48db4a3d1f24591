/*
 * Reply to the stores queries: the BaseResponse fields plus a StoreResponseData payload in data,
 * which stays null until set.
 */
package com.mirozo.app.api.store;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.customviews.store.StoreResponseData;

public class StoresResponse extends BaseResponse {

    private StoreResponseData data;

    public StoreResponseData getData() {
        return data;
    }

    public void setData(StoreResponseData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "StoresResponse{" +
                ", data=" + data +
                '}';
    }
}
