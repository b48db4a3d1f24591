/*
 * Holds one page of stores from the store listing request, together with the has_more flag that
 * tells StoresByCategoryView whether another page can be requested.
 */
package com.mirozo.app.customviews.store;

import com.mirozo.app.generated_dao.StoreInfo;

import java.util.List;

public class StoreResponseData {

    /**
     * Copied into StoresByCategoryView.hasMore after each successful page.
     */
    private boolean has_more;
    private List<StoreInfo> stores;

    public List<StoreInfo> getStores() {
        return stores;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setStores(List<StoreInfo> stores) {
        this.stores = stores;
    }

    @Override
    public String toString() {
        return "StoreResponseData{" +
                "has_more=" + has_more +
                ", stores=" + stores +
                '}';
    }
}
