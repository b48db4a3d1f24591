/*
 * Binds one row per CategoryStores bucket: each row shows the category name in upper case, loads
 * the category icon through Glide and nests a horizontal ShopListAdapter over that category's
 * stores. The number of rows comes from categoryStores. A tap on a store inside a row goes through
 * StoreSelectForwarder to callback.onStoreselectFromCategory. A tap on the row itself goes through
 * HolderClickHandler to listener, along with that row's stores. setListener must therefore be
 * called before any row can be tapped.
 */
package com.mirozo.app.new_Saleh;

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

import com.bumptech.glide.RequestBuilder;

import com.mirozo.app.AppController;
import com.mirozo.app.R;
import com.mirozo.app.customviews.store.categories.CategoriesViewInterface;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.CategoryStores;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.screens.customer.storelist.ShopListAdapter;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder> {

    public interface OnStoresSelectedListener{
        void CategoryStores(List<StoreInfo> stores);
    }
    /**
     * Receives the stores of a tapped row. It is set through setListener and read directly by
     * HolderClickHandler, so it has to be set before the first row tap.
     */
    OnStoresSelectedListener listener;
    private List<Category> categories;
    private List<Category> selectedCategories;
    CategoriesViewInterface callback;
    /**
     * The rows are built from this list. The constructor keeps the caller's list object, so stores
     * that CategoriesWidget2 later adds to a bucket appear here once notifyDataSetChanged is
     * called.
     */
    List<CategoryStores> categoryStores;
    Context context;
    /**
     * Reassigned on every bind, so it only ever refers to the adapter of the most recently bound
     * row.
     */
    ShopListAdapter storeAdapter;


    public CategoriesAdapter(List<Category> categories, List<Category> selectedCategories, List<CategoryStores>  categoryStores, CategoriesViewInterface callback) {
        this.categories = categories;
        this.selectedCategories = selectedCategories;
        this.callback = callback;
        this.categoryStores = categoryStores;
        // The application context serves the Glide loads, the nested adapters and the layout
        // managers in every holder.
        context = AppController.getInstance().getApplicationContext();
    }

    @Override
    public int getItemCount() {
        // Counts buckets, not entries in categories.
        return categoryStores.size();
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        CategoryStores current = categoryStores.get(position);
        // toUpperCase() with no argument uses the device's default locale.
        holder.nameView.setText(current.getCategory().getName().toUpperCase());


        holder.container.setClipToOutline(true);
        holder.iconView.setClipToOutline(true);
        holder.storesList.setClipToPadding(false);
        // Each bind builds a new nested adapter from the current bucket, so a recycled row never
        // keeps the stores of its previous category.
        storeAdapter = new ShopListAdapter(current.getStoreInfos(), context, new StoreSelectForwarder(CategoriesAdapter.this));

        Log.d("CategoriesAdapter", "onBindViewHolder: "+current.getCategory().getIcon());

        holder.storesList.setAdapter(storeAdapter);


        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        // placeholder returns an options object, and the reassignment keeps it; grey shows until
        // the icon arrives.
        requestOptions = requestOptions.placeholder(R.color.grey);
        RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide
                .with(context)
                .load(System.getProperty("mirozo.pictures.url", "https://shop.example/") + "public/up/categories/pictures/normal/" + current.getCategory().getIcon());
        requestBuilder.apply(requestOptions);
        requestBuilder.into(holder.iconView);

        // Stored on the holder so HolderClickHandler can pass this row's stores to the listener
        // when the row is tapped.
        holder.storeInfos = current.getStoreInfos();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_view2, parent, false);
        return new CategoryViewHolder(view);
    }

    public void setListener(OnStoresSelectedListener listener) {
        this.listener = listener;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        RelativeLayout container;
        List<StoreInfo> storeInfos;
        RecyclerView storesList;


        public CategoryViewHolder(final View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.ivShop2);
            nameView = itemView.findViewById(R.id.tvcategoryName2);
            container = itemView.findViewById(R.id.relativeMain2);
            storesList = itemView.findViewById(R.id.recyclerView_relatedshops2);

            // The horizontal layout manager and animator are set once per holder; binds only swap
            // in a new adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            storesList.setLayoutManager(layoutManager);
            storesList.setItemAnimator(new DefaultItemAnimator());

            // Set once per holder. The handler reads holder.storeInfos at tap time, so it always
            // uses whatever bucket was last bound to this holder.
            itemView.setOnClickListener(new HolderClickHandler(CategoryViewHolder.this, CategoriesAdapter.this));
        }
    }
}
