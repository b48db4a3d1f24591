/*
 * Serializable comment author that holds only a display name, which stays null if it is never set.
 */
package com.mirozo.app.api.shopfeeds.comments;

import java.io.Serializable;

/**
 * The author of a comment. Serializable, because Comment holds one.
 */
public class User implements Serializable {

    private static final long serialVersionUID = -5794823733589932594L;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "User{" +
                "name='" + name + '\'' +
                '}';
    }
}
