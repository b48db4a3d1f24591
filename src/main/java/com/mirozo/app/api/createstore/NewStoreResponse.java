/*
 * Reply of the create-store call: the fields inherited from BaseResponse plus the created store's
 * StoreInfo in data, which stays null until filled in.
 */
package com.mirozo.app.api.createstore;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.generated_dao.StoreInfo;

public class NewStoreResponse extends BaseResponse {

    private StoreInfo data;

    public StoreInfo getData() {
        return data;
    }

    public void setData(StoreInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "NewStoreResponse{" +
                "data=" + data +
                '}';
    }
}
