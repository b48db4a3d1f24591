/*
 * Holds one picture file name for a feed product. It is Serializable so it can travel inside
 * ShopFeedProduct's list.
 */
package com.mirozo.app.api.shopfeeds;

import java.io.Serializable;

public class pictures implements Serializable {

    String picture_name;

    public String getPicture_name() {
        return picture_name;
    }

    public void setPicture_name(String picture_name) {
        this.picture_name = picture_name;
    }
}
