/*
 * Holds the reply to a product picture upload: a status string and the list of Picture entries,
 * read and written through plain getters and setters.
 */
package com.mirozo.app.api.products.updateproduct;

import com.mirozo.app.api.products.Picture;

import java.util.List;

public class AddProductImageResponse {

    /**
     * Package-private, not private, so other classes in this package can read and write the fields
     * directly.
     */
    String status;
    List<Picture> data;

    public List<Picture> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<Picture> data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AddProductImageResponse{" +
                "status='" + status + '\'' +
                ", data=" + data +
                '}';
    }
}
