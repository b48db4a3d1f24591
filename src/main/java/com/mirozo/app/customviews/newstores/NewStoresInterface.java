/*
 * View contract for the new-stores strip: the store-list callbacks plus a way to receive stores to
 * show.
 */
package com.mirozo.app.customviews.newstores;

import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.screens.customer.storelist.StoreListCallback;

import java.util.List;

public interface NewStoresInterface extends StoreListCallback {

    public void setStores(List<StoreInfo> storeList);

}
