/*
 * Opens CategoriesStore with a category's stores when a category row is tapped, starting it from
 * the widget's context.
 */
package com.mirozo.app.new_Saleh;

import android.content.Intent;
import android.util.Log;

import com.mirozo.app.generated_dao.StoreInfo;

import java.io.Serializable;
import java.util.List;

class StoreListLauncher implements CategoriesAdapter.OnStoresSelectedListener {
    final CategoriesWidget2 widget;

    StoreListLauncher(CategoriesWidget2 widget){
        this.widget = widget;
    }
    @Override
    public void CategoryStores(List<StoreInfo> stores) {

        Intent intent = new Intent(widget.getContext(), CategoriesStore.class);
        Log.d("TAG", "sss : "+stores);
        // The list is sent under "StoreInfo", the key CategoriesStore reads. The buckets built in
        // CategoriesWidget2 are ArrayLists, which are Serializable.
        intent.putExtra("StoreInfo", (Serializable) stores);
        widget.getContext().startActivity(intent);
    }
}
