/*
 * Store-tap callback for CategoriesStore; its only effect is to write the tapped store id to the
 * debug log.
 */
package com.mirozo.app.new_Saleh;

import android.util.Log;

import com.mirozo.app.screens.customer.storelist.ShopInfoCallback;

class ShopInfoLogger implements ShopInfoCallback{
    final CategoriesStore activity;

    ShopInfoLogger(CategoriesStore activity){
        this.activity = activity;
    }

    @Override
    public void getShopinfo(String id) {
        Log.d("TAG", "22222222222 : "+id);
    }
}
