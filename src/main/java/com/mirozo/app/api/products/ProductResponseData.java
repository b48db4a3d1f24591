/*
 * One page of products, plus a flag saying whether more remain.
 */
package com.mirozo.app.api.products;

import com.mirozo.app.generated_dao.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductResponseData {
    /**
     * Initialized to an empty list so callers can iterate without a null check when no list was
     * set, though setProducts can still store null.
     */
    private List<Product> products = new ArrayList<>();
    private boolean has_more;

    public List<Product> getProducts() {
        return products;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    @Override
    public String toString() {
        return "ProductResponseData{" +
                "has_more=" + has_more +
                ", products=" + products +
                '}';
    }
}
