/*
 * Holds one page of comments together with a has_more flag. CommentsResponse carries it as its
 * data.
 */
package com.mirozo.app.api.shopfeeds.comments;

import java.util.List;

public class CommentData
{


    /**
     * Defaults to false when never set.
     */
    private boolean has_more;
    /**
     * Null until set. Unlike ShopFeedProduct's picture list, it has no empty default.
     */
    private List<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    @Override
    public String toString() {
        return "CommentData{" +
                "comments=" + comments +
                ", has_more=" + has_more +
                '}';
    }
}
