/*
 * Serializable holder for a location's numeric id and name, filled through setters after the
 * no-argument constructor.
 */
package com.mirozo.app.api;

import java.io.Serializable;

public class FBLocation implements Serializable {

    private static final long serialVersionUID = -1683472992092059075L;
    private String name;
    private long id;

    public FBLocation() {
    }

    //getters

    public long getId() {

        return id;
    }

    /**
     * The name field is read and written as the location name, and toString prints it under the
     * label location.
     */
    public String getLocationName() {

        return name;
    }

    //SETTERS
    public void setId(long id) {
        this.id = id;
    }

    public void setLocationName(String name) {
        this.name = name;
    }


    @Override
    public String toString() {
        return "FBLocation{" +
                "id=" + id +
                ", location='" + name + '\'' +
                '}';
    }
}
