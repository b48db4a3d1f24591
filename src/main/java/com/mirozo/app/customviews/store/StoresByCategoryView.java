/*
 * Shows one category's title and a horizontally scrolling row of its stores, and loads further
 * pages as the user scrolls. setStores must run before any scroll or title click, because it
 * supplies the list, category and callbacks and creates the adapter. On a scroll, the listener
 * appends a null loader entry and calls getStores. The network callback then swaps the loader for
 * the new stores, or on failure removes it and rewinds the page counter. hasMore and page are
 * shared by these two paths, so only one page request runs at a time.
 */
package com.mirozo.app.customviews.store;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.store.GetStores;
import com.mirozo.app.api.store.StoresResponse;
import com.mirozo.app.customviews.EndlessRecyclerOnScrollListener;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.Region;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.storelist.CategoryStoresCallback;
import com.mirozo.app.screens.customer.storelist.StoreListCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class StoresByCategoryView extends LinearLayout {

    TextView store_category_title;
    RecyclerView store_list;
    /**
     * Cleared while a request is in flight and set again from the response, so repeated scroll
     * events don't start overlapping requests.
     */
    boolean hasMore = true;
    /**
     * The next page to request. It starts at 2 because the first page arrives through setStores.
     */
    int page = 2;
    LinearLayout title_container;

    Context context;
    List<StoreInfo> stores;
    StoreListCallback callback;
    StoreCustomAdapter adapter;
    CategoryStoresCallback storeInterface;
    Category category;
    Region region;

    public StoresByCategoryView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }


    /**
     * The request is sent only when the session holds at least one category. The city filter stays
     * null when no region was set.
     */
    public void getStores(final int page) {
        List<Category> categories = SessionManager.getInstance().getCategories();
        Long city = null;
        if (region != null) {
            city = region.getId();
        }
        if (categories != null && categories.size() > 0) {
            MyRetrofitInterceptor.create(GetStores.class)
                    .getStores(Functions.getAccessToken(), page, category.getId(), city)
                    .enqueue(new Callback<StoresResponse>() {
                        @Override
                        public void onResponse(Call<StoresResponse> call, Response<StoresResponse> response) {
                            if (response.isSuccessful()) {
                                StoreResponseData storeResponseData = response.body().getData();
                                if (storeResponseData != null) {
                                    hasMore = storeResponseData.isHas_more();
                                    if (storeResponseData.getStores() != null && storeResponseData.getStores().size() > 0) {

                                        // Drop the loading indicator before appending the next page
                                        if (page > 1) {
                                            // Removes the first null, which is the loader entry
                                            // appended by onLoadMore at the end.
                                            stores.remove(null);
                                            // Worked example: ten stores plus the loader make
                                            // eleven entries. After the removal the size is 10,
                                            // which is the position the loader held.
                                            adapter.notifyItemRemoved(stores.size());
                                        }

                                        // New stores go after the current ones, and the whole row
                                        // is redrawn.
                                        stores.addAll(storeResponseData.getStores());
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // An unsuccessful HTTP status is handled the same way as a network
                                // failure.
                                hideLoader(page);
                            }

                        }

                        @Override
                        public void onFailure(Call<StoresResponse> call, Throwable t) {
                            hideLoader(page);
                        }
                    });
        }
    }

    /**
     * After a failed page: drops the loader entry and lets the next scroll ask for that page again.
     */
    private void hideLoader(int failedPage) {
        // indexOf finds the first null, which is the loader entry. If there is none, only the
        // paging state is reset.
        int loaderPosition = stores.indexOf(null);
        if (loaderPosition >= 0) {
            stores.remove(loaderPosition);
            adapter.notifyItemRemoved(loaderPosition);
        }
        hasMore = true;
        // Example: onLoadMore requested page 3 and moved page to 4. A failure sets it back to 3,
        // so the next scroll retries page 3.
        page = failedPage;
    }

    public void init(Context context) {
        LinearLayout.inflate(context, R.layout.store_by_category, this);
        store_category_title = findViewById(R.id.store_category_title);
        title_container = findViewById(R.id.title_container);
        store_list = findViewById(R.id.store_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        store_list.setLayoutManager(layoutManager);
        store_list.setItemAnimator(new DefaultItemAnimator());
        store_list.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {

                // The loader is added before the request is sent, so the response path can find it
                // and remove it.
                if (hasMore) {
                    // A null item shows the loading indicator while the next page loads
                    stores.add(null);
                    adapter.notifyItemInserted(stores.size() - 1);
                    // The request takes the current value before page++ runs, so the request and
                    // any failure rewind use the same page number.
                    getStores(page);
                    hasMore = false;
                    page++;
                }
            }
        });
        title_container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the same list that this view pages into.
                storeInterface.showCategoryStores(category, stores);
            }
        });
    }

    public void setStores(List<StoreInfo> stores, Category category, Region region, StoreListCallback callback, CategoryStoresCallback storeInterface, boolean hasMore) {
        this.stores = stores;
        this.callback = callback;
        this.storeInterface = storeInterface;
        this.category = category;
        this.hasMore = hasMore;
        this.region = region;
        store_category_title.setText(WordUtils.capitalize(category.getName()));
        // A new adapter is made on each call and bound to the list just passed in.
        adapter = new StoreCustomAdapter(this.stores, category, this, callback);
        store_list.setAdapter(adapter);
    }
}
