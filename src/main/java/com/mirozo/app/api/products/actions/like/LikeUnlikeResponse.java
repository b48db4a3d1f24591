package com.mirozo.app.api.products.actions.like;

import com.mirozo.app.api.BaseResponse;

/**
 * Reply to a like or unlike, also read back from product information and price updates. Only the
 * message is read.
 */
public class LikeUnlikeResponse extends BaseResponse {
}
