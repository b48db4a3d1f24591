/*
 * Holds the comment data inside a PostCommentResponse. It carries the ids of the comment, feed
 * entry and author plus the text, without the date and user object that Comment has.
 */
package com.mirozo.app.api.shopfeeds.comments;

/**
 * Not Serializable, unlike Comment, so Java serialization of an instance throws
 * NotSerializableException.
 */
public class PostCommentContent {


    private long id;
    private long shop_feed_item_id;
    private long user_id;
    private String content;

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public long getShop_feed_item_id() {
        return shop_feed_item_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setShop_feed_item_id(long shop_feed_item_id) {
        this.shop_feed_item_id = shop_feed_item_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * Prints all four fields.
     */
    @Override
    public String toString() {
        return "PostCommentContent{" +
                "id=" + id +
                ", shop_feed_item_id=" + shop_feed_item_id +
                ", user_id=" + user_id +
                ", content='" + content + '\'' +
                '}';
    }
}
