/*
 * Models one comment on a feed entry with its content, author and timestamp. CommentData holds a
 * page of these, and the class is Serializable with a fixed version id.
 */
package com.mirozo.app.api.shopfeeds.comments;

import java.io.Serializable;

public class Comment
        implements Serializable

{
    private static final long serialVersionUID = 967859303530492937L;
    private String content;
    private long date;
    private long id;
    private long shop_feed_item_id;
    /**
     * Kept next to user, so the author's id is still at hand when the user object is absent.
     */
    private long user_id;
    /**
     * Serialized along with the comment, so User must be Serializable or writing a Comment throws
     * NotSerializableException.
     */
    private User user;

    public long getDate() {
        return date;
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

    public String getContent() {
        return content;
    }

    public User getUser() {
        return user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setShop_feed_item_id(long shop_feed_item_id) {
        this.shop_feed_item_id = shop_feed_item_id;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * Prints the nested user through User's own toString.
     */
    @Override
    public String toString() {
        return "Comment{" +
                "content='" + content + '\'' +
                ", date=" + date +
                ", id=" + id +
                ", shop_feed_item_id=" + shop_feed_item_id +
                ", user_id=" + user_id +
                ", user=" + user +
                '}';
    }
}
