/*
 * One page of orders, plus a flag saying whether more remain.
 */
package com.mirozo.app.api.orders;

import com.mirozo.app.generated_dao.Order;

import java.util.List;

public class OrderData {
    /**
     * Starts null, unlike the product page's list, so callers must check for null before iterating
     * when no list was set.
     */
    private List<Order> orders;
    private boolean has_more;

    public List<Order> getOrders() {
        return orders;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    @Override
    public String toString() {
        return "OrderData{" +
                "orders=" + orders +
                ", has_more=" + has_more +
                '}';
    }
}
