/*
 * Callbacks for taps in a store list: one receives a username, one receives the full store info,
 * and more are inherited from SignInListener.
 */
package com.mirozo.app.screens.customer.storelist;

import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.screens.SignInListener;

public interface StoreListCallback extends SignInListener
{
    void onStoreClick(String username);
    void openStoreDetail(StoreInfo storeInfo);
}
