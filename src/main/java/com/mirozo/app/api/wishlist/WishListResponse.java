/*
 * Response envelope for the wish list, holding the WishListItem entries in data.
 */
package com.mirozo.app.api.wishlist;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.generated_dao.WishListItem;

import java.util.List;

public class WishListResponse extends BaseResponse {

    /**
     * The field is named data, but its accessors are named getWishListItems and setWishListItems.
     */
    private List<WishListItem> data;

    public List<WishListItem> getWishListItems() {
        return data;
    }

    public void setWishListItems(List<WishListItem> wishListItems) {
        this.data = wishListItems;
    }

    @Override
    public String toString() {
        return "WishListResponse{" +
                "data=" + data +
                '}';
    }
}
