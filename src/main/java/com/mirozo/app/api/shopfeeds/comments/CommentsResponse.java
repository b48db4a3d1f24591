/*
 * Reply type for getAllComments. Unlike the other reply types here, it does not extend
 * BaseResponse and instead declares its own action string next to the CommentData.
 */
package com.mirozo.app.api.shopfeeds.comments;

public class CommentsResponse

{

    private String action;

    private CommentData data;

    public String getAction() {
        return action;
    }

    public CommentData getData() {
        return data;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(CommentData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CommentsResponse{" +
                "action='" + action + '\'' +
                ", data=" + data +
                '}';
    }
}
