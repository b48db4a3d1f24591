/*
 * Holds a list of balance orders and a has_more flag, and is the data of BalanceOrderResponse.
 */
package com.mirozo.app.api.store.balance;

import java.util.List;

public class BalanceOrderData {
    private boolean has_more;
    /**
     * Null until set, with no empty-list default, so callers must check it before iterating.
     */
    private List<BalanceOrder> orders;

    public List<BalanceOrder> getOrders() {
        return orders;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setOrders(List<BalanceOrder> orders) {
        this.orders = orders;
    }

    @Override
    public String toString() {
        return "BalanceOrderData{" +
                "has_more=" + has_more +
                ", orders=" + orders +
                '}';
    }
}
