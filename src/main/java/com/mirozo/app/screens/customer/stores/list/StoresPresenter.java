/*
 * Starts stores page requests for a StoresView, and store detail requests through
 * StoreActionPresenter.
 */
package com.mirozo.app.screens.customer.stores.list;

import android.content.Context;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.store.GetStores;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.Functions;

import java.util.List;

public class StoresPresenter extends StoreActionPresenter {

    StoresView view;
    Context context;

    public StoresPresenter(StoresView view, Context context) {
        super(view, context);
        this.view = view;
        this.context = context;
    }

    public void loadStores(long lastId, List<Long> categoryIds, List<Long> regionIds, boolean showLoader, List<Category> categories) {
        // showLoader picks the top progress bar for a first-page load or the null loading row for
        // paging. It is passed to StoresCallback as clearList so the same loader is hidden when
        // the reply comes.
        if (showLoader) {
            view.showLoaderAtTop();
        } else view.showLoader();
        MyRetrofitInterceptor.create(GetStores.class).getStore(Functions.getAccessToken(), lastId, categoryIds, regionIds)
                .enqueue(new StoresCallback(this, categories, showLoader));
    }


    // Intentionally left empty.
    final void mergeStores(final List<Category> categoryArray, List<StoreInfo> storeArray) {
    }

}
