/*
 * Base of every server reply model; subclasses add a data field, and their toString shows only
 * that data, not this message.
 */
package com.mirozo.app.api;

/**
 * Fields every server reply carries; the subclasses add their own data. message is the text the
 * screens show, on success and on error alike.
 */
public class BaseResponse {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "message='" + message + '\'' +
                '}';
    }
}
