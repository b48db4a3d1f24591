/*
 * Reply that carries one customer's CustomerInfo next to the BaseResponse fields. Its accessors
 * are named getCustomerInfo and setCustomerInfo, but they read and write the field data.
 */
package com.mirozo.app.api.customer;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.generated_dao.CustomerInfo;

public class CustomerInfoResponse extends BaseResponse {

    private CustomerInfo data;

    public CustomerInfo getCustomerInfo() {
        return data;
    }

    public void setCustomerInfo(CustomerInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CustomerInfoResponse{" +
                ", data=" + data +
                '}';
    }
}
