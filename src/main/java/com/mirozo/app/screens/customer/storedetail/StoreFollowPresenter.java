/*
 * Drives the follow button and the product list of a store detail screen. toggleFollow chooses
 * follow or unfollow from the StoreInfo's following flag. The two callbacks read the fragment and
 * store fields and set that flag only on a success response, so a failed request leaves both the
 * flag and the button as they were. loadProducts requests the store's products after lastId.
 */
package com.mirozo.app.screens.customer.storedetail;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.store.FollowStore;
import com.mirozo.app.api.store.UnFollowStore;
import com.mirozo.app.api.store.storeproduct.GetStoreProducts;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.generated_dao.UserCredentials;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.products.ProductActions;
import com.mirozo.app.database.SessionManager;

public class StoreFollowPresenter extends ProductActions {
    private UserCredentials user;
    /**
     * Package-level so FollowStoreCallback and UnFollowStoreCallback can reach the fragment and
     * update the store's following flag.
     */
    StoreDetailFragment fragment;
    StoreInfo store;

    public StoreFollowPresenter(StoreDetailFragment fragment, StoreInfo store) {
        super(fragment);
        this.fragment = fragment;
        this.store = store;
        // Read here and again on each follow tap, so a sign-in on this screen is picked up.
        user = SessionManager.getInstance().getUserCredentials();
    }


    public void unFollow() {
        // When no credentials are stored, no request is sent and nothing on screen changes.
        if (user != null) {
            UnFollowStore request = MyRetrofitInterceptor.create(UnFollowStore.class);
            request.unFollowStore(Functions.getAccessToken(), user.getUsername(), store.getId())
                    .enqueue(new UnFollowStoreCallback(this));
        }
    }

    void showStoreDetail(){
        fragment.showStoreInfo(store);
    }
    public void toggleFollow() {
        // Taps before the view is ready are ignored.
        if (fragment.isViewReady()) {
            user = SessionManager.getInstance().getUserCredentials();
            if (store.isFollowing()) {
                unFollow();
            } else {
                FollowStore request = MyRetrofitInterceptor.create(FollowStore.class);
                request.followStore(Functions.getAccessToken(), user.getUsername(), store.getId())
                        .enqueue(new FollowStoreCallback(this));
            }
        }
    }


    /**
     * The flag is handed to ProductsResponseCallback along with this presenter, so the reply is
     * handled as the same kind of load.
     */
    public void loadProducts(long lastId, boolean fetchBoostedProducts) {
        if (fetchBoostedProducts) {
            fragment.showLoaderAtTop();
        }
        GetStoreProducts request = MyRetrofitInterceptor.create(GetStoreProducts.class);
        request.getProductsOfStore(Functions.getAccessToken(), true, lastId, store.getId())
                .enqueue(new ProductsResponseCallback(this, fetchBoostedProducts));

    }
}
