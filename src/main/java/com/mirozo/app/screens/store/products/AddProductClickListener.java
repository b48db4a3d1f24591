package com.mirozo.app.screens.store.products;

import android.view.View;

import com.mirozo.app.screens.store.StoreToolbarActivity;

/**
 * Handles the add button in the empty state by asking the store activity to select its add product
 * tab.
 */
class AddProductClickListener implements View.OnClickListener {

    final StoreProductsFragment fragment;

    AddProductClickListener(StoreProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((StoreToolbarActivity) fragment.getActivity()).selectAddProductTab();
    }
}
