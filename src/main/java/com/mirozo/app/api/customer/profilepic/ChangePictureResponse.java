/*
 * Reply of a picture change: BaseResponse fields plus the new ImageInfo in data, null until filled
 * in.
 */
package com.mirozo.app.api.customer.profilepic;

import com.mirozo.app.api.BaseResponse;

public class ChangePictureResponse extends BaseResponse {

    private ImageInfo data;

    public ImageInfo getData() {
        return data;
    }

    public void setData(ImageInfo image_info) {
        this.data = image_info;
    }

    @Override
    public String toString() {
        return "ChangePictureResponse{" +
                ", data=" + data +
                '}';
    }
}
