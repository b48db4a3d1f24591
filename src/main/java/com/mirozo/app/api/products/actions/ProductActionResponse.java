/*
 * Base response carrying a shopping cart in its data field; both the add-to-cart and wishlist
 * calls return it.
 */
package com.mirozo.app.api.products.actions;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.generated_dao.ShoppingCart;

public class ProductActionResponse extends BaseResponse {
    private ShoppingCart data;

    public ShoppingCart getData() {
        return data;
    }

    public void setData(ShoppingCart data) {
        this.data = data;
    }
}
