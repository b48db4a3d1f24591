/*
 * Pairs one Category with a list of StoreInfo entries; both are kept by reference exactly as
 * given, with no copy or null check, and toString prints both.
 */
package com.mirozo.app.generated_dao;

import java.util.List;

public class CategoryStores {
    private Category category;
    private List<StoreInfo> storeInfos;

    public CategoryStores(Category category, List<StoreInfo> storeInfos) {
        this.category = category;
        this.storeInfos = storeInfos;
    }

    public Category getCategory() {
        return category;
    }

    /**
     * Returns the same list the constructor or setter received, so changes made through it are
     * seen by every holder.
     */
    public List<StoreInfo> getStoreInfos() {
        return storeInfos;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setStoreInfos(List<StoreInfo> storeInfos) {
        this.storeInfos = storeInfos;
    }

    @Override
    public String toString() {
        return "CategoryStores{" +
                "category=" + category +
                ", storeInfos=" + storeInfos +
                '}';
    }
}
