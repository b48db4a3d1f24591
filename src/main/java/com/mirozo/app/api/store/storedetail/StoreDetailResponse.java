/*
 * Response envelope for the store-detail endpoint, carrying a StoreInfo in data beside the fields
 * inherited from BaseResponse.
 */
package com.mirozo.app.api.store.storedetail;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.generated_dao.StoreInfo;

public class StoreDetailResponse extends BaseResponse {
    private StoreInfo data;

    public StoreInfo getData() {
        return data;
    }

    public void setData(StoreInfo data) {
        this.data = data;
    }

    /**
     * Inherited BaseResponse fields are not printed.
     */
    @Override
    public String toString() {
        return "StoreDetailResponse{" +
                ", data=" + data +
                '}';
    }
}
