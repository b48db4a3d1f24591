package com.mirozo.app.screens.store.customerinfo;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.customer.GetCustomerInfo;

public class CustomerInfoPresenter {

    CustomerInfoScreen screen;
    private String username;

    public CustomerInfoPresenter (CustomerInfoScreen screen, String username){
        this.screen = screen;
        this.username = username;
    }

    /**
     * The request is enqueued asynchronously. Its result arrives in
     * CustomerInfoCallback, which calls back into the screen.
     */
    public void loadCustomerInfo() {
        GetCustomerInfo getCustomerInfo = MyRetrofitInterceptor.create(GetCustomerInfo.class);
        getCustomerInfo.getCustomerInfo(username).enqueue(new CustomerInfoCallback(this));
    }



}
