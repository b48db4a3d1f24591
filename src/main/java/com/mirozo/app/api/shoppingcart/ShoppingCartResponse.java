/*
 * Body of the shopping-cart reply: the BaseResponse fields plus a list of cart entries in data.
 */
package com.mirozo.app.api.shoppingcart;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.generated_dao.ShoppingCart;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartResponse extends BaseResponse {

    /**
     * Starts as an empty list, so getData returns non-null unless null is later stored through
     * setData or by deserialization.
     */
    public List<ShoppingCart> data = new ArrayList<>();

    public List<ShoppingCart> getData() {
        return data;
    }

    public void setData(List<ShoppingCart> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ShoppingCartResponse{" +
                "data=" + data +
                '}';
    }
}
