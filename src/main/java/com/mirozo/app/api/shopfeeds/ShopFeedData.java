/*
 * Holds one page of feed entries plus the has_more flag. The Gson @SerializedName tags pin each
 * field to its JSON key, so the Java fields can be renamed without breaking parsing.
 */
package com.mirozo.app.api.shopfeeds;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopFeedData
implements Serializable
{



    @SerializedName("has_more")
    private boolean has_more;
    @SerializedName("feed_items")
    private List<FeedItems> feed_items;

    public List<FeedItems> getFeed_items() {
        return feed_items;
    }


    public boolean isHas_more() {
        return has_more;
    }

    public void setFeed_items(List<FeedItems> feed_items) {
        this.feed_items = feed_items;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }


    /**
     * Prints only the entries, not has_more.
     */
    @Override
    public String toString() {
        return "ShopFeedData{" +
                "feed_items=" + feed_items +
                '}';
    }
}
