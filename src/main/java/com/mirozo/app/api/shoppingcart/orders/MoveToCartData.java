/*
 * Holds the order id that MoveToOrdersResponse carries in its data field.
 */
package com.mirozo.app.api.shoppingcart.orders;

public class MoveToCartData {

  private long order_id;

    public long getOrder_id() {
        return order_id;
    }

    /**
     * Takes an int and widens it into the long field, so ids above Integer.MAX_VALUE cannot be set
     * through it.
     */
    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    @Override
    public String toString() {
        return "MoveToCartData{" +
                "order_id=" + order_id +
                '}';
    }
}
