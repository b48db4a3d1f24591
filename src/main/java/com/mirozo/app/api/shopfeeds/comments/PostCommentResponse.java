/*
 * Reply type for addComment: BaseResponse's shared fields plus the posted comment as a
 * PostCommentContent in data.
 */
package com.mirozo.app.api.shopfeeds.comments;

import com.mirozo.app.api.BaseResponse;

public class PostCommentResponse
        extends BaseResponse

{
    private PostCommentContent data;

    public PostCommentContent getData() {
        return data;
    }

    public void setData(PostCommentContent data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PostCommentResponse{" +
                "data=" + data +
                '}';
    }
}
