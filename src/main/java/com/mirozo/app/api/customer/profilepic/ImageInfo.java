/*
 * Reply data for a profile picture change: the new picture's file name, null until the parser or a
 * caller sets it.
 */
package com.mirozo.app.api.customer.profilepic;

/**
 * The data of a picture change: the file name of the new picture.
 */
public class ImageInfo {

    private String picture;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    @Override
    public String toString() {
        return "ImageInfo{" +
                "picture='" + picture + '\'' +
                '}';
    }
}
