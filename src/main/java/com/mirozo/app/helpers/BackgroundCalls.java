package com.mirozo.app.helpers;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.customer.GetCustomerInfo;
import com.mirozo.app.api.fcm.RegisterToFCM;
import com.mirozo.app.api.store.storedetail.GetStoreDetail;
import com.mirozo.app.api.utilities.categories.GetCategories;
import com.mirozo.app.api.utilities.region.GetRegion;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.UserCredentials;
import com.mirozo.app.screens.store.StoreRefreshListener;

/**
 * Requests whose results only refresh what SessionManager stores. Each returns once the request
 * is queued; a failure leaves the stored values as they were.
 */
public class BackgroundCalls {

    public static void loadCategories() {
        MyRetrofitInterceptor.create(GetCategories.class)
                .getCategories()
                .enqueue(new CategoriesLoadCallback());
    }

    public static void loadRegions() {
        MyRetrofitInterceptor.create(GetRegion.class)
                .getRegions()
                .enqueue(new RegionsLoadCallback());
    }

    /**
     * Uses the customer's own credentials, not the active role's: Functions.overrideCredentials
     * calls this before it switches the role. Without a signed-in customer (a store verifying its
     * phone number) there is nothing to refresh.
     */
    public static void loadCustomerInfo() {
        UserCredentials credentials = SessionManager.getInstance().getCustomerCredentials();
        if (credentials == null) return;
        MyRetrofitInterceptor.create(GetCustomerInfo.class)
                .getCustomerInfo("Bearer " + credentials.getAccess_token(), credentials.getUsername())
                .enqueue(new CustomerInfoLoadCallback());
    }

    public static void loadStoreInfo() {
        loadStoreInfo(null);
    }

    /**
     * Uses the store's own credentials, not the active role's: Functions.overrideCredentials
     * calls this before it switches the role. The listener, if any, is told once the profile is
     * stored. Without a signed-in store (a push reaching a store screen left behind) there is
     * nothing to refresh.
     */
    public static void loadStoreInfo(StoreRefreshListener listener) {
        UserCredentials credentials = SessionManager.getInstance().getStoreCredentials();
        if (credentials == null) return;
        MyRetrofitInterceptor.create(GetStoreDetail.class)
                .getStoreDetail("Bearer " + credentials.getAccess_token(), credentials.getUsername())
                .enqueue(new StoreInfoLoadCallback(listener));
    }

    /**
     * Registers this device's push token for the active role.
     */
    public static void registerToFCM() {
        MyRetrofitInterceptor.create(RegisterToFCM.class)
                .registerToFcm(Functions.getAccessToken(), Functions.getFcmToken(), "android")
                .enqueue(new FcmRegisterCallback());
    }
}
