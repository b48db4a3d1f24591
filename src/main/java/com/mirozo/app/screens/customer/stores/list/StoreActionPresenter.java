/*
 * Fetches one store's details by username while a progress dialog is up. StoreDetailCallback
 * closes the dialog and hands the result or error to the view.
 */
package com.mirozo.app.screens.customer.stores.list;

import android.content.Context;
import android.util.Log;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.store.storedetail.GetStoreDetail;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.storelist.StoreListCallback;

public class StoreActionPresenter {

    private static final String TAG = "StoresActionPresenter";

    /**
     * StoresPresenter passes its StoresView here, which is a StoreListCallback.
     */
    StoreListCallback view;
    Context context;
    public StoreActionPresenter(StoreListCallback view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void getStoreDetail(String username) {
        Log.d(TAG, "getStoreDetail: "+ username);
        // StoreDetailCallback hides this dialog in both its success and failure paths.
        Functions.showProgressDialog(context, true);
        GetStoreDetail request = MyRetrofitInterceptor.create(GetStoreDetail.class);
        request.getStoreDetail(Functions.getAccessToken(), username)
                .enqueue(new StoreDetailCallback(this));
    }
}
