/*
 * Opens product detail from a feed card by turning the tapped feed item into a Product and handing
 * it to the view's onProductClick.
 */
package com.mirozo.app.screens.customer.shopfeed;

import android.view.View;

import com.mirozo.app.api.products.Picture;
import com.mirozo.app.api.shopfeeds.FeedItems;
import com.mirozo.app.api.shopfeeds.ShopFeedProduct;
import com.mirozo.app.api.shopfeeds.pictures;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.generated_dao.StoreInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ProductClickListener implements View.OnClickListener {
    final ShopFeedAdapter adapter;
    final FeedItems item;

    ProductClickListener(ShopFeedAdapter adapter, FeedItems item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ShopFeedProduct mProduct = this.item.getShopFeedProduct();
        // Only the fields set below are copied; every other field of Product keeps its default.
        Product prod = new Product();
        prod.setId(mProduct.getId());
        prod.setName(mProduct.getName());
        prod.setBase_price(mProduct.getBase_price());
        prod.setFinal_price(mProduct.getFinal_price());
        prod.setDescription(mProduct.getDescription());

        StoreInfo storeInfo = this.item.getStore();
        // The store is copied with its name and username only; its id goes into store_id instead.
        StoreInfo storeCopy = new StoreInfo();
        storeCopy.setName(storeInfo.getName());
        storeCopy.setUsername(storeInfo.getUsername());
        prod.setStore(storeCopy);
        prod.setStore_id(this.item.getStore().getId());

        List<Picture> pictures = new ArrayList<>();
        // Each feed picture becomes a Picture that carries only its name, in the same order; a
        // product with no pictures gives an empty list.
        Iterator<pictures> pictureIterator = mProduct.getPictures().iterator();

        while (pictureIterator.hasNext()) {
            pictures feedPicture = pictureIterator.next();
            Picture picture = new Picture();
            picture.setName(feedPicture.getPicture_name());
            pictures.add(picture);
        }

        prod.setPictures(pictures);
        prod.setQuantity(mProduct.getQuantity());
        prod.setSale(mProduct.getSale());
        // In this package the listener is ShopFeedFragment, which opens ProductDetailFragment with
        // this Product.
        this.adapter.listener.onProductClick(prod);
    }

}
