package com.mirozo.app.generated_dao;

import java.io.Serializable;

/**
 * A city or town with the region it lies in. Serializable, because customers, stores and orders
 * keep it in a BLOB.
 */
public class Citytown implements Serializable {

    private static final long serialVersionUID = 8928483406708931347L;
    private long id;
    private String name;
    private Region region;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Region getRegion() {
        return region;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    @Override
    public String toString() {
        return "Citytown{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", region=" + region +
                '}';
    }
}
