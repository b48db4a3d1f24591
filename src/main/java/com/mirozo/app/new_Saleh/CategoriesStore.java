/*
 * Shows a two-column grid of the stores passed in the "StoreInfo" intent extra, which
 * StoreListLauncher fills. Store taps go to ShopInfoLogger, which only logs them.
 */
package com.mirozo.app.new_Saleh;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.screens.customer.storelist.ShopListAdapter;

import java.util.List;

public class CategoriesStore extends AppCompatActivity {

    private ShopListAdapter adapter;
    private List<StoreInfo> stores;
    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories_store);

        // The unchecked cast expects a List<StoreInfo>. If the extra is absent, the result is
        // null, and that null is passed to the adapter.
        stores =  (List<StoreInfo>)getIntent().getSerializableExtra("StoreInfo");
        Log.d("TAG", "Karim : "+ stores);
        recyclerView = findViewById(R.id.saleh_rv);
        // Two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getBaseContext(), 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setClipToPadding(false);

        adapter = new ShopListAdapter(stores, getBaseContext(), new ShopInfoLogger(this));
        recyclerView.setAdapter(adapter);
    }
}
