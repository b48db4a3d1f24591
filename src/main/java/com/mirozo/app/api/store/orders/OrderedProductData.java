/*
 * Payload of the paged ordered-products list. It pairs one page of StoreOrderedProduct rows with a
 * flag for whether more pages exist, and StoreOrdersResponse carries it as its data.
 */
package com.mirozo.app.api.store.orders;

import com.mirozo.app.generated_dao.StoreOrderedProduct;

import java.util.List;

public class OrderedProductData {


    private List<StoreOrderedProduct> orders;
    /**
     * Getter keeps the snake_case name as isHas_more.
     */
    private boolean has_more;

    public List<StoreOrderedProduct> getOrders() {
        return orders;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setOrders(List<StoreOrderedProduct> orders) {
        this.orders = orders;
    }

    @Override
    public String toString() {
        return "OrderedProductData{" +
                "orders=" + orders +
                ", has_more=" + has_more +
                '}';
    }
}
