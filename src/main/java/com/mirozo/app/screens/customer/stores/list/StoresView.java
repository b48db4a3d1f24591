/*
 * The calls StoresPresenter and StoresCallback make on the screen; setStores adds one page of
 * stores to the list shown.
 */
package com.mirozo.app.screens.customer.stores.list;

import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.screens.LoadableView;
import com.mirozo.app.screens.customer.storelist.StoreListCallback;

import java.util.List;

public interface StoresView extends StoreListCallback, LoadableView {
    void setStores(List<StoreInfo> newStores);
}
