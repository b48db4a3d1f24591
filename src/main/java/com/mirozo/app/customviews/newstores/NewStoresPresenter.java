/*
 * Fetches stores from the store API asynchronously and hands a non-empty result to the view.
 * Store-detail lookups come from the inherited StoreActionPresenter, which is given the same view
 * and context in the constructor.
 */
package com.mirozo.app.customviews.newstores;

import android.content.Context;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.store.GetStores;
import com.mirozo.app.api.store.StoresResponse;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.stores.list.StoreActionPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class NewStoresPresenter extends StoreActionPresenter {

    private NewStoresInterface view;

    private Context context;

    public NewStoresPresenter(NewStoresInterface view, Context context) {
        super(view, context);
        this.view = view;
        this.context = context;
    }

    public void getStores() {

        GetStores getService = MyRetrofitInterceptor.create(GetStores.class);
        // Requests the store list with the current access token, the fixed value 1 and two null
        // arguments.
        Call<StoresResponse> storesResponseCall = getService.getStores(Functions.getAccessToken(), 1, null, null);
        storesResponseCall.enqueue(new Callback<StoresResponse>() {
            @Override
            public void onResponse(Call<StoresResponse> call, Response<StoresResponse> response) {
                if (response.isSuccessful()) {
                    List<StoreInfo> storeResultList = response.body().getData().getStores();
                    // Only a successful response with at least one store reaches the view.
                    // Unsuccessful responses, empty or null lists and network failures leave it
                    // untouched, so a view that starts hidden stays hidden.
                    if (storeResultList != null && storeResultList.size() > 0) {
                        view.setStores(storeResultList);
                    }
                }
            }

            @Override
            public void onFailure(Call<StoresResponse> call, Throwable t) {

            }
        });

    }
}
