/*
 * Reply of the create-user call: BaseResponse fields plus the new customer's CustomerInfo in data,
 * null until filled in.
 */
package com.mirozo.app.api.createuser;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.generated_dao.CustomerInfo;

public class NewUserResponse extends BaseResponse {

    private CustomerInfo data;

    public CustomerInfo getData() {
        return data;
    }

    public void setData(CustomerInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "NewUserResponse{" +
                "data=" + data +
                '}';
    }
}
