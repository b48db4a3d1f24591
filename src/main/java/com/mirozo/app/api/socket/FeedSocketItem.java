/*
 * Shape of one text message from the feed socket: WebSocketPresenter parses the JSON into it.
 */
package com.mirozo.app.api.socket;

import com.mirozo.app.api.shopfeeds.FeedItems;

import java.io.Serializable;

/**
 * WebSocketPresenter passes data on to the shop feed only when type equals "new-feed-item" in any
 * letter case and data holds a shop feed product.
 */
public class FeedSocketItem implements Serializable {

    private static final long serialVersionUID = -7829267498841579243L;
    private String type;
    private FeedItems data;

    public FeedItems getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(FeedItems data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }


    @Override
    public String toString() {
        return "FeedSocketItem{" +
                "type='" + type + '\'' +
                ", data=" + data +
                '}';
    }
}
