/*
 * Fills a grid with one cell per CategoryStores entry, each showing the category name, its icon
 * loaded through Glide and a nested horizontal list of that category's stores. A store tap inside
 * the nested list goes through ShopInfoCallback to the CategoriesViewInterface given at
 * construction. A tap on the whole cell hands that cell's stores to the OnClickCarListener set
 * with setListener. The item count follows categoryStores, so whoever changes that list must
 * notify this adapter afterwards. Images and layout managers use the application context.
 */
package com.mirozo.app.customviews.store.categories;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.mirozo.app.AppController;
import com.mirozo.app.R;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.CategoryStores;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.screens.customer.storelist.ShopInfoCallback;
import com.mirozo.app.screens.customer.storelist.ShopListAdapter;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {

    private static final String TAG = "CategoriesAdapter";
    private List<Category> categories;
    private List<Category> selectedCategories;
    Context context;
    ShopListAdapter shopsAdapter;
    /**
     * Matched by index to the cells, each entry pairing a category with the stores grouped under
     * it.
     */
    List<CategoryStores> categoryStores;
    private CategoriesViewInterface callback;
    private CategoriesAdapter.OnClickCarListener listener;


    public CategoriesAdapter(List<Category> categories, List<Category> selectedCategories, List<CategoryStores> categoryStores, CategoriesViewInterface callback) {
        this.categories = categories;
        this.selectedCategories = selectedCategories;
        this.callback = callback;
        this.categoryStores = categoryStores;
        this.context = AppController.getInstance().getApplicationContext();
    }

    /**
     * Compares category ids and returns false when the selection is empty.
     */
    private boolean checkIfSelected(Category category) {
        for (Category selectedCategory : this.selectedCategories) {
            if (selectedCategory.getId() == category.getId()) {
                return true;
            }
        }
        return false;
    }


    @Override
    public int getItemCount() {
        return categoryStores.size();
    }

    public CategoriesAdapter.OnClickCarListener getListener() {
        return listener;
    }

    public void setListener(CategoriesAdapter.OnClickCarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CategoriesAdapter.ViewHolder holder, int position) {
        CategoryStores category = categoryStores.get(position);
        holder.tvcategoryName.setText(category.getCategory().getName().toUpperCase());
        holder.relativeMain.setClipToOutline(true);
        holder.ivShop.setClipToOutline(true);
        holder.recyclerView_relatedshops.setClipToPadding(false);
        // A new nested adapter is built on every bind, so a recycled cell shows the stores of the
        // category now at its position. The field keeps only the most recently built one.
        shopsAdapter = new ShopListAdapter(category.getStoreInfos(), context, new ShopInfoCallback() {
            @Override
            public void getShopinfo(String username) {

                callback.onStoreselectFromCategory(username);

            }
        });
        Log.d(TAG, "onBindViewHolder: " + category.getCategory().getIcon());

        holder.recyclerView_relatedshops.setAdapter(shopsAdapter);
        // A grey placeholder shows while the icon loads.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.color.grey);
        // The picture base URL can be overridden through the mirozo.pictures.url system property,
        // and the icon file name is added after the category pictures path.
        RequestBuilder<Drawable> load = Glide.with(context).load(System.getProperty("mirozo.pictures.url", "https://market.shopapp.example/") + "public/up/categories/pictures/normal/" + category.getCategory().getIcon());
        load.apply(requestOptions);
        load.into(holder.ivShop);
        // Stored on the holder so that the click listener, set once in the constructor, hands over
        // the stores of the category currently bound.
        holder.stores = category.getStoreInfos();
    }


    @Override
    public CategoriesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_view, parent, false);
        CategoriesAdapter.ViewHolder viewHolder = new CategoriesAdapter.ViewHolder(view);
        return viewHolder;
    }

    public interface OnClickCarListener {
        void CategoryStores(List<StoreInfo> stores);
    }

    /**
     * A non-static inner class, so it can reach the adapter's context and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivShop;
        TextView tvcategoryName;
        RelativeLayout relativeMain;
        RecyclerView recyclerView_relatedshops;
        List<StoreInfo> stores;

        public ViewHolder(View itemView) {
            super(itemView);
            ivShop = itemView.findViewById(R.id.ivShop);
            tvcategoryName = itemView.findViewById(R.id.tvcategoryName);
            relativeMain = itemView.findViewById(R.id.relativeMain);
            recyclerView_relatedshops = itemView.findViewById(R.id.recyclerView_relatedshops);
            // The layout manager and animator are set once per holder, and each bind only swaps
            // the nested adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            recyclerView_relatedshops.setLayoutManager(layoutManager);
            recyclerView_relatedshops.setItemAnimator(new DefaultItemAnimator());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set through setListener before any cell is tapped.
                    listener.CategoryStores(stores);
                }
            });
        }
    }
}
