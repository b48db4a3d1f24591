package com.mirozo.app.api.shopfeeds.comments;

import h.b.h_2;
import h.b.m;
import h.b.q;
import h.b.r;
import h.b_2;

public interface PostComment {


    /**
     * The comment text is a String labelled content, and it may be null.
     */
    @m("shop-feed/{product_id}/comments")
    b_2<PostCommentResponse> addComment(@h_2("Authorization") String token, @q("product_id") long product_id, @r("content") String content);



}
